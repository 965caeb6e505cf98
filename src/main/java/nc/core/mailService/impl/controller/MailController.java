/*
 * Serves the mail REST API by implementing the shared MailService contract and handing each call
 * unchanged to the internal service of the same simple name. That internal service does the
 * saving, lookup, filtered paging and sending, and its result is returned to the caller as is.
 */
package nc.core.mailService.impl.controller;

import java.util.List;
import java.util.UUID;

import nc.core.mailService.impl.configuration.MailConfiguration;
import nc.core.mailService.util.domain.mail.MailDetails;
import nc.core.mailService.util.domain.mail.MailFilter;
import nc.core.mailService.util.domain.mail.SubjectMailDetails;
import nc.core.mailService.util.services.MailService;
import nc.core.systemutil.base.page.PagedListWithDetails;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class MailController implements MailService {

    /**
     * Fully qualified because the interface this class implements has the same simple name,
     * MailService.
     */
    @Autowired
    protected nc.core.mailService.impl.services.MailService mailService;
    @Autowired
    protected MailConfiguration configuration;

    @Override
    public List<MailDetails> saveMailList(@RequestBody List<MailDetails> mailDetailsList) {
        return mailService.saveMailList(mailDetailsList);
    }

    @Override
    public MailDetails get(@PathVariable("mailUuid") UUID mailUuid) {
        return mailService.get(mailUuid);
    }

    @Override
    public PagedListWithDetails<MailDetails> list(@RequestBody MailFilter filter) {
        return mailService.list(filter);
    }

    @Override
    public MailDetails send(@RequestBody SubjectMailDetails subjectMailDetails) {
        return mailService.send(subjectMailDetails);
    }

    @Override
    public List<MailDetails> sendList(@RequestBody List<SubjectMailDetails> subjectMailDetailsList) {
        return mailService.sendList(subjectMailDetailsList);
    }

}
