/*
 * Declares the filtered, paged template listing that MailTemplateDaoImpl implements and
 * MailTemplateDao inherits.
 */
package nc.core.mailService.impl.dao;

import nc.core.mailService.impl.entity.MailTemplate;
import nc.core.mailService.util.domain.mail.MailTemplateFilter;

import org.springframework.data.domain.Page;

public interface MailTemplateDaoCustom {
    Page<MailTemplate> list(MailTemplateFilter filter);
}
