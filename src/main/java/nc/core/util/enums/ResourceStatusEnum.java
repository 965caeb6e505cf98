/*
 * Status of a Resource, stored by name; the SimpleFile and MailTemplate constructors set ACTIVE.
 */
package nc.core.util.enums;

public enum ResourceStatusEnum {
    ACTIVE
}
