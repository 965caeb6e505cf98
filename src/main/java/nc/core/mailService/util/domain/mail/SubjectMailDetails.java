/*
 * Polymorphic JSON body for MailService.send and sendList. Jackson reads the existing type
 * property to choose the subclass by name, and visible = true also binds that value into the type
 * field, so the chosen subclass and getType agree.
 */
package nc.core.mailService.util.domain.mail;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import nc.core.mailService.util.enums.MailTypeEnum;

/**
 * A request for a templated mail; its type picks the subclass, which carries the token.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY, property = "type", visible = true)
@JsonSubTypes({
        // Each name is a MailTypeEnum constant, so the same text both selects the subclass and
        // binds to the type field.
        @JsonSubTypes.Type(value = EmailConfirmationMailDetails.class, name = "EMAIL_CONFIRMATION"),
        @JsonSubTypes.Type(value = PasswordResetMailDetails.class, name = "PASSWORD_RESET"),
        @JsonSubTypes.Type(value = UserConfirmationMailDetails.class, name = "REGISTRATION_CONFIRMATION")
})
public class SubjectMailDetails {

    private String receiverEmailAddress;
    private MailTypeEnum type;
    private String subject;

    public String getReceiverEmailAddress() {
        return receiverEmailAddress;
    }

    public MailTypeEnum getType() {
        return type;
    }

    public String getSubject() {
        return subject;
    }
}
