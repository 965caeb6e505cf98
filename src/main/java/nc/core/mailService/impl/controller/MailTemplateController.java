/*
 * Serves the mail template REST API by implementing MailTemplateControllerService and passing each
 * save, paged list, lookup and delete straight to MailTemplateService. No checks or changes are
 * made here, so validation and not-found handling are left to the service.
 */
package nc.core.mailService.impl.controller;

import java.util.List;
import java.util.UUID;

import nc.core.mailService.impl.services.MailTemplateService;
import nc.core.mailService.util.domain.mail.MailTemplateDetails;
import nc.core.mailService.util.domain.mail.MailTemplateFilter;
import nc.core.mailService.util.services.MailTemplateControllerService;
import nc.core.systemutil.base.page.PagedListWithDetails;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class MailTemplateController implements MailTemplateControllerService {
    @Autowired
    protected MailTemplateService service;

    /**
     * Sets the service directly, without the container.
     */
    public MailTemplateController(MailTemplateService service) {
        this.service = service;
    }

    /**
     * Spring uses this no-argument constructor because neither constructor is marked for
     * autowiring, and the service then arrives through field injection.
     */
    public MailTemplateController() {
    }

    @Override
    public List<MailTemplateDetails> save(@RequestBody List<MailTemplateDetails> detailsList) {
        return service.save(detailsList);
    }

    @Override
    public PagedListWithDetails<MailTemplateDetails> list(@RequestBody MailTemplateFilter filter) {
        return service.list(filter);
    }

    @Override
    public MailTemplateDetails get(@PathVariable("uuid") UUID uuid) {
        return service.get(uuid);
    }

    @Override
    public void delete(@PathVariable("uuid") UUID uuid) {
        service.delete(uuid);
    }

}
