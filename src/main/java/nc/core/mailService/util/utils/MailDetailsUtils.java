package nc.core.mailService.util.utils;

/**
 * Shared base of the mail converters.
 */
public class MailDetailsUtils {
}
