/*
 * Builds the paged mail template search behind MailTemplateDao.list, using CustomQuery over the
 * MailTemplate metamodel.
 */
package nc.core.mailService.impl.dao.impl;

import nc.core.base.utils.PageRequestUtils;
import nc.core.baseDb.utils.CustomAbstractDao;
import nc.core.mailService.impl.dao.MailTemplateDaoCustom;
import nc.core.mailService.impl.entity.MailTemplate;
import nc.core.mailService.impl.entity.MailTemplate_;
import nc.core.mailService.util.domain.mail.MailTemplateFilter;

import org.springframework.data.domain.Page;

public class MailTemplateDaoImpl extends CustomAbstractDao<MailTemplate> implements MailTemplateDaoCustom {

    @Override
    public Page<MailTemplate> list(MailTemplateFilter filter) {
        CustomQuery query = new CustomQuery(this, MailTemplate.class);
        // Only the name is filtered, and it must match exactly, not as a like pattern; page and
        // sort come from the filter.
        return query
                .equalValues(MailTemplate_.name, filter.getName())
                .getPageResult(PageRequestUtils.newPageRequest(filter));
    }

}
