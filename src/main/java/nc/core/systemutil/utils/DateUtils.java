/*
 * Current system time as a Timestamp, used by Resource's lifecycle callbacks.
 */
package nc.core.systemutil.utils;

import java.sql.Timestamp;

public class DateUtils {

    public static Timestamp nowTimeStamp() {
        return new Timestamp(System.currentTimeMillis());
    }
}
