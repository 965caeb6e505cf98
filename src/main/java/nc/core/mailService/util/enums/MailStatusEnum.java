/*
 * Delivery state carried by MailDetails and filtered on by MailFilter.
 */
package nc.core.mailService.util.enums;

public enum MailStatusEnum {
    NEW,
    SENT,
    ERROR
}
