/*
 * Contract for saving, paging, reading and deleting mail templates identified by UUID.
 */
package nc.core.mailService.impl.services;

import java.util.List;
import java.util.UUID;

import nc.core.mailService.util.domain.mail.MailTemplateDetails;
import nc.core.mailService.util.domain.mail.MailTemplateFilter;
import nc.core.systemutil.base.page.PagedListWithDetails;

public interface MailTemplateService {

    List<MailTemplateDetails> save(List<MailTemplateDetails> templateList);

    PagedListWithDetails<MailTemplateDetails> list(MailTemplateFilter filter);

    MailTemplateDetails get(UUID uuid);

    void delete(UUID uuid);
}
