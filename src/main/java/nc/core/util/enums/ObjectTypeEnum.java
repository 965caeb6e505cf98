/*
 * Kind of object, with MAIL as its only constant.
 */
package nc.core.util.enums;

public enum ObjectTypeEnum {
    MAIL
}
