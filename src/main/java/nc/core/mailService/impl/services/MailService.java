/*
 * Contract for storing, reading, listing and sending mail. The send methods build content from
 * typed subject details and save the result. The no-argument sendEmail delivers whatever stored
 * mail is due.
 */
package nc.core.mailService.impl.services;

import java.util.List;
import java.util.UUID;

import nc.core.mailService.util.domain.mail.MailDetails;
import nc.core.mailService.util.domain.mail.MailFilter;
import nc.core.mailService.util.domain.mail.SubjectMailDetails;
import nc.core.systemutil.base.page.PagedListWithDetails;

public interface MailService {

    List<MailDetails> saveMailList(List<MailDetails> mailDetailsList);

    MailDetails get(UUID mailUuid);

    void sendEmail();

    PagedListWithDetails<MailDetails> list(MailFilter filter);

    MailDetails send(SubjectMailDetails subjectMailDetails);

    List<MailDetails> sendList(List<SubjectMailDetails> subjectMailDetailsList);

}
