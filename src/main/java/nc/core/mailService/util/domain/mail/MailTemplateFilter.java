/*
 * Body of the /mailTemplate/list request: PageFilter paging plus a template name to filter by.
 */
package nc.core.mailService.util.domain.mail;

import nc.core.systemutil.base.page.PageFilter;

public class MailTemplateFilter extends PageFilter {

    private String name;

    public String getName() {
        return name;
    }
}
