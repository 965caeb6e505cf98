/*
 * Kind of mail; each constant names one SubjectMailDetails subtype in JSON.
 */
package nc.core.mailService.util.enums;

public enum MailTypeEnum {
    EMAIL_CONFIRMATION,
    PASSWORD_RESET,
    REGISTRATION_CONFIRMATION
}
