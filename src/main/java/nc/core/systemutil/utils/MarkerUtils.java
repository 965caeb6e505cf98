package nc.core.systemutil.utils;

import org.slf4j.Marker;
import org.slf4j.MarkerFactory;

public class MarkerUtils {

    /**
     * Marks log lines that concern the platform itself, such as failed mail deliveries.
     */
    public static Marker ncMarker() {
        // MarkerFactory gives back the same marker for the same name on each call.
        return MarkerFactory.getMarker("NC");
    }
}
