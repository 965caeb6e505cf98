/*
 * Request mappings under /mailTemplate. save takes a JSON list of templates and returns a list,
 * list takes a MailTemplateFilter body and returns one page with the total count, and get and
 * delete read the template UUID from the path.
 */
package nc.core.mailService.util.services;

import java.util.List;
import java.util.UUID;

import nc.core.mailService.util.domain.mail.MailTemplateDetails;
import nc.core.mailService.util.domain.mail.MailTemplateFilter;
import nc.core.systemutil.base.page.PagedListWithDetails;

import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * HTTP contract of the mail templates.
 */
@RequestMapping("/mailTemplate")
public interface MailTemplateControllerService {

    @PostMapping("/save")
    List<MailTemplateDetails> save(@RequestBody List<MailTemplateDetails> detailsList);

    @PostMapping("/list")
    PagedListWithDetails<MailTemplateDetails> list(@RequestBody MailTemplateFilter filter);

    @GetMapping("/{uuid}")
    MailTemplateDetails get(@PathVariable("uuid") UUID uuid);

    /**
     * Same path as get; the DELETE method tells the two apart.
     */
    @DeleteMapping("/{uuid}")
    void delete(@PathVariable("uuid") UUID uuid);
}
