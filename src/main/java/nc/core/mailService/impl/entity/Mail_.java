/*
 * Static JPA metamodel for Mail, giving typed attributes for criteria queries such as those in
 * MailDaoImpl, plus string constants with the same property names. The attribute fields stay null
 * until the persistence provider fills them in while it initializes.
 */
package nc.core.mailService.impl.entity;

import java.sql.Timestamp;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import nc.core.baseDb.entity.Resource_;
import nc.core.baseDb.entity.SimpleFile;
import nc.core.mailService.util.enums.MailStatusEnum;
import nc.core.mailService.util.enums.MailTypeEnum;

@StaticMetamodel(Mail.class)
public abstract class Mail_ extends Resource_ {

    /**
     * Each field's type parameters pair the entity with the property's Java type, so criteria
     * methods check value types at compile time.
     */
    public static volatile SingularAttribute<Mail, Integer> retriesCount;
    public static volatile SingularAttribute<Mail, Timestamp> sendDate;
    /**
     * The two file collections are list attributes rather than singular ones, matching the
     * one-to-many mappings on the entity.
     */
    public static volatile ListAttribute<Mail, SimpleFile> attachmentList;
    public static volatile SingularAttribute<Mail, String> subject;
    public static volatile SingularAttribute<Mail, String> receiverEmailAddress;
    public static volatile SingularAttribute<Mail, Integer> maxRetriesCount;
    public static volatile SingularAttribute<Mail, String> text;
    public static volatile SingularAttribute<Mail, MailStatusEnum> mailStatus;
    public static volatile ListAttribute<Mail, SimpleFile> inlineList;
    public static volatile SingularAttribute<Mail, MailTypeEnum> type;
    /**
     * Typed as Boolean here, while the entity stores a primitive boolean.
     */
    public static volatile SingularAttribute<Mail, Boolean> retryIfError;

    /**
     * These strings must match the entity property names exactly, since string-based queries
     * resolve properties by them.
     */
    public static final String RETRIES_COUNT = "retriesCount";
    public static final String SEND_DATE = "sendDate";
    public static final String ATTACHMENT_LIST = "attachmentList";
    public static final String SUBJECT = "subject";
    public static final String RECEIVER_EMAIL_ADDRESS = "receiverEmailAddress";
    public static final String MAX_RETRIES_COUNT = "maxRetriesCount";
    public static final String TEXT = "text";
    public static final String MAIL_STATUS = "mailStatus";
    public static final String INLINE_LIST = "inlineList";
    public static final String TYPE = "type";
    public static final String RETRY_IF_ERROR = "retryIfError";

}
