/*
 * Factory for MailTemplateDetails that hands its arguments to the full constructor in the same
 * order. It adds no checks and no defaults.
 */
package nc.core.mailService.util.utils;

import java.sql.Timestamp;
import java.util.UUID;

import nc.core.mailService.util.domain.mail.MailTemplateDetails;

public class MailTemplateDetailsUtils {

    public static MailTemplateDetails newDetails(UUID uuid, Timestamp createdDate, Timestamp lastModifiedDate,
                                                 String name, String header, String description, String template) {
        return new MailTemplateDetails(uuid, createdDate, lastModifiedDate, name, header, description, template);
    }
}
