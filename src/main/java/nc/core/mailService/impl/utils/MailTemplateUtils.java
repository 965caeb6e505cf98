/*
 * Converts mail templates between the persistent MailTemplate entity and the MailTemplateDetails
 * transfer object, in both directions, and builds new entities from separate field values.
 */
package nc.core.mailService.impl.utils;

import java.util.List;
import java.util.UUID;

import nc.core.mailService.impl.entity.MailTemplate;
import nc.core.mailService.util.domain.mail.MailTemplateDetails;
import nc.core.mailService.util.utils.MailTemplateDetailsUtils;
import nc.core.util.utils.resource.ResourceDetailsUtils;

public class MailTemplateUtils extends MailTemplateDetailsUtils {

    /**
     * A null entity gives null; otherwise uuid, created and last-modified dates, name, header,
     * description and template are copied into new details.
     */
    public static MailTemplateDetails toDetails(MailTemplate entity) {
        if (entity == null)
            return null;

        return newDetails(entity.getUuid(), entity.getCreatedDate(), entity.getLastModifiedDate(), entity.getName(),
                entity.getHeader(), entity.getDescription(), entity.getTemplate());
    }

    /**
     * Each element is mapped through toDetails by the shared resource helper.
     */
    public static List<MailTemplateDetails> toDetailsList(List<MailTemplate> entityList) {
        return ResourceDetailsUtils.newDetailsList(entityList, MailTemplateUtils::toDetails);
    }

    /**
     * A null argument gives null; the created and last-modified dates in the details are not
     * passed to the entity constructor.
     */
    public static MailTemplate toEntity(MailTemplateDetails details) {
        if (details == null)
            return null;

        return new MailTemplate(details.getUuid(), details.getName(), details.getHeader(), details.getDescription(),
                details.getTemplate());
    }

    public static MailTemplate newEntity(UUID uuid, String name, String header, String description, String template) {

        return new MailTemplate(uuid, name, header, description, template);
    }


}
