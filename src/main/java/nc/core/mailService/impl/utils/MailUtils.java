/*
 * Converts mails between the Mail entity and the MailDetails transfer object, and offers
 * overloaded factories for both. The MailDetails factories chain down to the eight-argument form,
 * which leaves uuid, status and send date null. toEntity then fills those gaps: it forces the
 * status to NEW and sets a missing send date to the current time. The Mail factories pass every
 * value through unchanged.
 */
package nc.core.mailService.impl.utils;

import java.sql.Timestamp;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import nc.core.baseDb.entity.SimpleFile;
import nc.core.baseDb.utils.entity.SimpleFileUtils;
import nc.core.mailService.impl.entity.Mail;
import nc.core.mailService.util.domain.mail.MailDetails;
import nc.core.mailService.util.enums.MailStatusEnum;
import nc.core.mailService.util.enums.MailTypeEnum;
import nc.core.mailService.util.utils.MailDetailsUtils;
import nc.core.systemutil.utils.DateUtils;
import nc.core.util.domain.simpleFile.SimpleFileDetails;

public class MailUtils extends MailDetailsUtils {

    /**
     * No null check, so a null mail throws NullPointerException. The attachment and inline lists
     * are converted separately by SimpleFileUtils, each with the flag true.
     */
    public static MailDetails toDetails(Mail mail) {

        return new MailDetails(mail.getUuid(), mail.getReceiverEmailAddress(), mail.getType(), mail.getMailStatus(),
                mail.getSendDate(), mail.getSubject(), mail.getText(),
                SimpleFileUtils.newSimpleFileDetailsList(mail.getAttachmentList(), true),
                SimpleFileUtils.newSimpleFileDetailsList(mail.getInlineList(), true), mail.getRetryIfError(), mail.getMaxRetriesCount());

    }

    /**
     * Any status in the details is ignored and the entity always starts as NEW. A null send date
     * becomes the current timestamp, so the entity never gets a null send date. A null mailDetails
     * throws NullPointerException.
     */
    public static Mail toEntity(MailDetails mailDetails) {
        return new Mail(mailDetails.getUuid(), mailDetails.getReceiverEmailAddress(), mailDetails.getType(),
                MailStatusEnum.NEW, mailDetails.getSendDate() != null ? mailDetails.getSendDate() : DateUtils.nowTimeStamp(),
                mailDetails.getSubject(), mailDetails.getText(), SimpleFileUtils.newSimpleFileList(mailDetails.getSimpleFileDetailsList()),
                SimpleFileUtils.newSimpleFileList(mailDetails.getInlineDetailsList()), mailDetails.getRetryIfError(),
                mailDetails.getMaxRetriesCount());
    }


    /**
     * With no attachments, the chain ends with retryIfError false and a null maxRetriesCount.
     */
    public static MailDetails newMailDetails(String receiverEmail, MailTypeEnum mailType, String subject, String content) {
        return newMailDetails(receiverEmail, mailType, subject, content, null);
    }

    public static MailDetails newMailDetails(String receiverEmail, MailTypeEnum mailType, String subject, String content,
                                             List<SimpleFileDetails> simpleFileDetailsList) {
        return newMailDetails(receiverEmail, mailType, subject, content, simpleFileDetailsList, false, null);
    }

    /**
     * The int is boxed to Integer. For example, calling this with true and 3 yields null
     * attachment and inline lists, retry true and a maximum of 3.
     */
    public static MailDetails newMailDetails(String receiverEmail, MailTypeEnum mailType, String subject, String content,
                                             boolean retryIfError, int maxRetriesCount) {
        return newMailDetails(receiverEmail, mailType, subject, content, null, retryIfError, maxRetriesCount);
    }

    /**
     * Passes a null inline list to the full factory.
     */
    public static MailDetails newMailDetails(String receiverEmail, MailTypeEnum mailType, String subject, String content,
                                          List<SimpleFileDetails> simpleFileDetailsList, boolean retryIfError,
                                          Integer maxRetriesCount) {

        return newMailDetails(receiverEmail, mailType, subject, content, simpleFileDetailsList, null, retryIfError, maxRetriesCount);
    }

    /**
     * uuid, status and send date are left null here; toEntity supplies NEW and the current time
     * later.
     */
    public static MailDetails newMailDetails(String receiverEmail, MailTypeEnum mailType, String subject, String content,
                                          List<SimpleFileDetails> simpleFileDetailsList, List<SimpleFileDetails> inlineDetailsList,
                                          boolean retryIfError, Integer maxRetriesCount) {

        return new MailDetails(null, receiverEmail, mailType, null, null,
                subject, content, simpleFileDetailsList, inlineDetailsList, retryIfError, maxRetriesCount);
    }

    /**
     * Uses a parallel stream, but collecting to a list keeps the input order. A null list throws
     * NullPointerException.
     */
    public static List<MailDetails> toDetailsList(List<Mail> mailList) {
        return mailList.parallelStream().map(MailUtils::toDetails).collect(Collectors.toList());
    }

    /**
     * Delegates with a null inline list.
     */
    public static Mail newMail(UUID uuid, String receiverEmailAddress, MailTypeEnum type, MailStatusEnum mailStatus,
                               Timestamp sendDate, String subject, String text, List<SimpleFile> attachmentList,
                               boolean retryIfError, Integer maxRetriesCount) {
        return newMail(uuid, receiverEmailAddress, type, mailStatus, sendDate, subject, text, attachmentList, null,
                retryIfError, maxRetriesCount);
    }

    /**
     * Unlike toEntity, this keeps the given status and send date, even when they are null.
     */
    public static Mail newMail(UUID uuid, String receiverEmailAddress, MailTypeEnum type, MailStatusEnum mailStatus,
                               Timestamp sendDate, String subject, String text,
                               List<SimpleFile> attachmentList, List<SimpleFile> inlineList,
                               boolean retryIfError, Integer maxRetriesCount) {

        return new Mail(uuid, receiverEmailAddress, type, mailStatus, sendDate, subject, text, attachmentList, inlineList,
                retryIfError, maxRetriesCount);
    }
}
