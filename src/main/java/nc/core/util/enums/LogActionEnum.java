/*
 * Kind of logged action; CREATED is its only constant.
 */
package nc.core.util.enums;

public enum LogActionEnum {
    CREATED
}
