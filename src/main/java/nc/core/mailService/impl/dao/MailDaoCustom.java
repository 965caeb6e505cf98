/*
 * Declares the filtered, paged mail listing that MailDaoImpl implements and MailDao inherits.
 */
package nc.core.mailService.impl.dao;

import nc.core.mailService.impl.entity.Mail;
import nc.core.mailService.util.domain.mail.MailFilter;

import org.springframework.data.domain.Page;

public interface MailDaoCustom {

    Page<Mail> list(MailFilter filter);

}
