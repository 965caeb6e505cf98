/*
 * Data carrier for a mail crossing the MailService contract: receiver, type, status, send date,
 * subject, text, attached and inline files, and retry settings. Values arrive through the full
 * constructor or, for JSON bodies, through the no-argument constructor and binding. After that
 * only the status and the inline list have setters.
 */
package nc.core.mailService.util.domain.mail;

import java.sql.Timestamp;
import java.util.List;
import java.util.UUID;

import nc.core.mailService.util.enums.MailStatusEnum;
import nc.core.mailService.util.enums.MailTypeEnum;
import nc.core.util.domain.simpleFile.SimpleFileDetails;

/**
 * A mail as the service takes and returns it; simpleFileDetailsList holds the attachments.
 */
public class MailDetails {

    private UUID uuid;
    private String receiverEmailAddress;
    private MailTypeEnum type;
    /**
     * One of NEW, SENT or ERROR; the setter lets the status change after construction.
     */
    private MailStatusEnum mailStatus;
    private Timestamp sendDate;
    private String subject;
    private String text;
    private List<SimpleFileDetails> simpleFileDetailsList;
    /**
     * Inline files, kept apart from the attachments in simpleFileDetailsList.
     */
    private List<SimpleFileDetails> inlineDetailsList;
    /**
     * Primitive, so a body that omits it reads as false.
     */
    private boolean retryIfError;
    /**
     * Boxed, so unlike retryIfError it can be null when no limit is given.
     */
    private Integer maxRetriesCount;

    public MailDetails(UUID uuid, String receiverEmailAddress, MailTypeEnum type, MailStatusEnum mailStatus,
                       Timestamp sendDate, String subject, String text, List<SimpleFileDetails> simpleFileDetailsList,
                       List<SimpleFileDetails> inlineDetailsList, boolean retryIfError, Integer maxRetriesCount) {
        this.uuid = uuid;
        this.receiverEmailAddress = receiverEmailAddress;
        this.type = type;
        this.mailStatus = mailStatus;
        this.sendDate = sendDate;
        this.subject = subject;
        this.text = text;
        this.simpleFileDetailsList = simpleFileDetailsList;
        this.inlineDetailsList = inlineDetailsList;
        this.retryIfError = retryIfError;
        this.maxRetriesCount = maxRetriesCount;
    }

    /**
     * No-argument constructor for JSON binding; until binding, every reference field is null and
     * retryIfError is false.
     */
    public MailDetails() {
    }

    public UUID getUuid() {
        return uuid;
    }

    public String getReceiverEmailAddress() {
        return receiverEmailAddress;
    }

    public MailTypeEnum getType() {
        return type;
    }

    public MailStatusEnum getMailStatus() {
        return mailStatus;
    }

    public void setMailStatus(MailStatusEnum mailStatus) {
        this.mailStatus = mailStatus;
    }

    public Timestamp getSendDate() {
        return sendDate;
    }

    public String getSubject() {
        return subject;
    }

    public String getText() {
        return text;
    }

    public List<SimpleFileDetails> getSimpleFileDetailsList() {
        return simpleFileDetailsList;
    }

    public List<SimpleFileDetails> getInlineDetailsList() {
        return inlineDetailsList;
    }

    public void setInlineDetailsList(List<SimpleFileDetails> inlineDetailsList) {
        this.inlineDetailsList = inlineDetailsList;
    }

    /**
     * Named get rather than is, so bean-style binding still sees a property called retryIfError.
     */
    public boolean getRetryIfError() {
        return retryIfError;
    }

    public Integer getMaxRetriesCount() {
        return maxRetriesCount;
    }
}
