/*
 * Builds the paged mail search behind MailDao.list by chaining criteria over the Mail metamodel
 * attributes and running the query for the page the filter requests.
 */
package nc.core.mailService.impl.dao.impl;

import nc.core.base.utils.PageRequestUtils;
import nc.core.baseDb.utils.CustomAbstractDao;
import nc.core.mailService.impl.dao.MailDaoCustom;
import nc.core.mailService.impl.entity.Mail;
import nc.core.mailService.impl.entity.Mail_;
import nc.core.mailService.util.domain.mail.MailFilter;

import org.springframework.data.domain.Page;

public class MailDaoImpl extends CustomAbstractDao<Mail> implements MailDaoCustom {
    @Override
    public Page<Mail> list(MailFilter filter) {
        CustomQuery query = new CustomQuery(this, Mail.class);
        // The receiver address uses a like match, status and type use exact matches, the send date
        // is bounded inclusively on both sides, and uuid is checked for membership in the given
        // set; page and sort come from the filter.
        return query.likeStrings(Mail_.receiverEmailAddress, filter.getReceiverEmail(), true)
                .equalValues(Mail_.mailStatus, filter.getMailStatusEnum())
                .equalValues(Mail_.type, filter.getMailTypeEnum())
                .greaterThanOrEqualTo(Mail_.sendDate, filter.getSendDateFrom())
                .lessThanOrEqualTo(Mail_.sendDate, filter.getSendDateTo())
                .in(Mail_.uuid, filter.getMailUuidSet())
                .getPageResult(PageRequestUtils.newPageRequest(filter));
    }

}
