/*
 * Persists one outgoing email: its receiver, type, subject, body text, scheduled send time,
 * delivery status, and retry settings, together with attachment and inline files.
 * MailDao.findMailsToSend reads sendDate, mailStatus, retryIfError, retriesCount and
 * maxRetriesCount to decide which rows are due. The two file lists are owned collections, each
 * stored through its own join table.
 */
package nc.core.mailService.impl.entity;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.ForeignKey;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.OneToMany;

import nc.core.baseDb.entity.Resource;
import nc.core.baseDb.entity.SimpleFile;
import nc.core.mailService.util.enums.MailStatusEnum;
import nc.core.mailService.util.enums.MailTypeEnum;
import nc.core.util.enums.ResourceStatusEnum;

@Entity
public class Mail extends Resource {

    private String receiverEmailAddress;
    private MailTypeEnum type;
    private MailStatusEnum mailStatus;
    private Timestamp sendDate;
    private String subject;
    private String text;
    private List<SimpleFile> attachmentList;
    private List<SimpleFile> inlineList;
    private boolean retryIfError;
    /**
     * Starts at 0 on new objects; the send query retries an ERROR mail only while this stays below
     * maxRetriesCount.
     */
    private Integer retriesCount = 0;
    /**
     * The column is nullable; if it is null, the SQL comparison with retriesCount is never true,
     * so an ERROR mail is not picked up for retry.
     */
    private Integer maxRetriesCount;

    public Mail(UUID uuid, String receiverEmailAddress, MailTypeEnum type, MailStatusEnum mailStatus,
                Timestamp sendDate, String subject, String text, List<SimpleFile> attachmentList,
                List<SimpleFile> inlineList, boolean retryIfError, Integer maxRetriesCount) {
        // Only the uuid is passed to the base resource; the other base fields are null and the
        // status is ACTIVE.
        super(uuid, null, ResourceStatusEnum.ACTIVE, null);
        this.receiverEmailAddress = receiverEmailAddress;
        this.type = type;
        this.sendDate = sendDate;
        this.subject = subject;
        this.text = text;
        // A null list becomes an empty mutable list, so the cascaded collections start non-null
        // and can be added to.
        this.attachmentList = attachmentList == null ? new ArrayList<>() : attachmentList;
        this.inlineList = inlineList == null ? new ArrayList<>() : inlineList;
        this.retryIfError = retryIfError;
        this.maxRetriesCount = maxRetriesCount;
        this.mailStatus = mailStatus;
    }

    /**
     * No-argument constructor for JPA to create instances when loading rows.
     */
    protected Mail() {
    }

    @Column(nullable = false)
    public String getReceiverEmailAddress() {
        return receiverEmailAddress;
    }

    public void setReceiverEmailAddress(String receiverEmailAddress) {
        this.receiverEmailAddress = receiverEmailAddress;
    }

    @Column(nullable = false)
    public MailTypeEnum getType() {
        return type;
    }

    public void setType(MailTypeEnum type) {
        this.type = type;
    }

    @Column(nullable = false)
    public Timestamp getSendDate() {
        return sendDate;
    }

    public void setSendDate(Timestamp sendDate) {
        this.sendDate = sendDate;
    }

    @Column(nullable = false)
    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * Mapped to a text column so long bodies are not limited by a default varchar length.
     */
    @Column(columnDefinition = "text", nullable = false)
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Stored as the constant name, which the send query compares with the literals 'ERROR' and
     * 'NEW'; renaming those constants would break that query.
     */
    @Column(nullable = false)
    @Enumerated(EnumType.STRING)
    public MailStatusEnum getMailStatus() {
        return mailStatus;
    }

    public void setMailStatus(MailStatusEnum mailStatus) {
        this.mailStatus = mailStatus;
    }

    /**
     * Cascade ALL with orphan removal makes the mail own its attachment files: removing a file
     * from the list deletes it, and lazy fetch loads the list only on access.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    @JoinTable(
            joinColumns = @JoinColumn(
                    foreignKey = @ForeignKey(name = "fk_mail_simpleFile")
            ),
            inverseJoinColumns = @JoinColumn(
                    foreignKey = @ForeignKey(name = "fk_simpleFile_mail")
            )
    )
    public List<SimpleFile> getAttachmentList() {
        return attachmentList;
    }

    public void setAttachmentList(List<SimpleFile> attachmentList) {
        this.attachmentList = attachmentList;
    }

    /**
     * Same ownership rules as the attachments, but held in a separate join table with its own
     * foreign key names, so inline files never mix with attachments.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    @JoinTable(
            joinColumns = @JoinColumn(
                    foreignKey = @ForeignKey(name = "fk_mail_inline_simpleFile")
            ),
            inverseJoinColumns = @JoinColumn(
                    foreignKey = @ForeignKey(name = "fk_simpleFile_mail_inline")
            )
    )
    public List<SimpleFile> getInlineList() {
        return inlineList;
    }

    public void setInlineList(List<SimpleFile> inlineList) {
        this.inlineList = inlineList;
    }

    @Column(nullable = false)
    public boolean getRetryIfError() {
        return retryIfError;
    }

    /**
     * The argument is unboxed into a primitive field, so passing null throws NullPointerException.
     */
    public void setRetryIfError(Boolean retryIfError) {
        this.retryIfError = retryIfError;
    }

    /**
     * A nullable column, unlike the other scalar properties, which are declared non-null.
     */
    @Column
    public Integer getRetriesCount() {
        return retriesCount;
    }

    public void setRetriesCount(Integer retriesCount) {
        this.retriesCount = retriesCount;
    }

    @Column
    public Integer getMaxRetriesCount() {
        return maxRetriesCount;
    }

    public void setMaxRetriesCount(Integer maxRetriesCount) {
        this.maxRetriesCount = maxRetriesCount;
    }
}
