/*
 * Request mappings under /mail. save and list take JSON bodies, get reads the mail UUID from the
 * path, and send and sendList take SubjectMailDetails bodies whose type selects the subclass that
 * carries the token. list answers with one page plus the total match count.
 */
package nc.core.mailService.util.services;

import java.util.List;
import java.util.UUID;

import nc.core.mailService.util.domain.mail.MailDetails;
import nc.core.mailService.util.domain.mail.MailFilter;
import nc.core.mailService.util.domain.mail.SubjectMailDetails;
import nc.core.systemutil.base.page.PagedListWithDetails;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * HTTP contract of the mail service.
 */
@RequestMapping("/mail")
public interface MailService {

    /**
     * Takes and returns a list, so several mails go through one call.
     */
    @PostMapping("/save")
    List<MailDetails> saveMailList(@RequestBody List<MailDetails> mailDetailsList);

    @GetMapping("/{mailUuid}")
    MailDetails get(@PathVariable("mailUuid") UUID mailUuid);

    /**
     * Takes the filter as a JSON body, hence POST.
     */
    @PostMapping("/list")
    PagedListWithDetails<MailDetails> list(@RequestBody MailFilter filter);

    /**
     * Returns the resulting MailDetails for the one request.
     */
    @PostMapping("/send")
    MailDetails send(@RequestBody SubjectMailDetails subjectMailDetails);

    @PostMapping("/sendList")
    List<MailDetails> sendList(@RequestBody List<SubjectMailDetails> subjectMailDetailsList);
}
