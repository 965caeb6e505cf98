package nc.core.systemutil.utils;

import java.util.LinkedHashMap;
import java.util.Map;

public class ParameterUtils {

    /**
     * Builds an ordered map from alternating keys and values, to be passed to a log call.
     */
    public static Map<String, Object> mapParameters(Object... keysAndValues) {
        Map<String, Object> parameters = new LinkedHashMap<>();
        // A trailing key without a value is dropped; e.g. ("a", 1, "b") gives {a=1}.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            parameters.put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1]);
        }
        return parameters;
    }
}
