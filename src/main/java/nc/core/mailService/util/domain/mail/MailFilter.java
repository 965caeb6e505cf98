/*
 * Body of the /mail/list request: PageFilter paging plus receiver, status, type, a send-date range
 * and a set of mail UUIDs. The class has no setters, so outside code cannot change a filter after
 * it is built.
 */
package nc.core.mailService.util.domain.mail;

import java.sql.Timestamp;
import java.util.Set;
import java.util.UUID;

import nc.core.mailService.util.enums.MailStatusEnum;
import nc.core.mailService.util.enums.MailTypeEnum;
import nc.core.systemutil.base.page.PageFilter;

/**
 * Mail list criteria; a field left null does not filter.
 */
public class MailFilter extends PageFilter {

    private String receiverEmail;
    private MailStatusEnum mailStatusEnum;
    private MailTypeEnum mailTypeEnum;
    /**
     * Lower bound of the send date; it may be given without the upper bound.
     */
    private Timestamp sendDateFrom;
    /**
     * Upper bound of the send date; it may be given without the lower bound.
     */
    private Timestamp sendDateTo;
    /**
     * Limits the result to these mail UUIDs.
     */
    private Set<UUID> mailUuidSet;

    public String getReceiverEmail() {
        return receiverEmail;
    }

    public MailStatusEnum getMailStatusEnum() {
        return mailStatusEnum;
    }

    public MailTypeEnum getMailTypeEnum() {
        return mailTypeEnum;
    }

    public Timestamp getSendDateFrom() {
        return sendDateFrom;
    }

    public Timestamp getSendDateTo() {
        return sendDateTo;
    }

    public Set<UUID> getMailUuidSet() {
        return mailUuidSet;
    }
}
