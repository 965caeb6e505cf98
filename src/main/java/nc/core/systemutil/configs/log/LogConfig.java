package nc.core.systemutil.configs.log;

import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

import ch.qos.logback.classic.PatternLayout;
import ch.qos.logback.classic.pattern.ClassicConverter;
import ch.qos.logback.classic.spi.ILoggingEvent;

/**
 * Sets the service's log format before Spring starts: every line shows its marker and the
 * parameters map passed with it. Spring Boot's logging start reads the pattern from the
 * CONSOLE_LOG_PATTERN system property.
 */
public class LogConfig {

    private static final String PATTERN = "%d{yyyy-MM-dd HH:mm:ss.SSS} %5p [%t] %logger{36} %marker: %m %parameters%n%ex";

    public static void configure() {
        // Registers %parameters by name so the layout finds the converter when it parses the
        // pattern.
        PatternLayout.defaultConverterMap.put("parameters", ParametersConverter.class.getName());
        System.setProperty("CONSOLE_LOG_PATTERN", PATTERN);
    }

    /**
     * Prints the parameter maps among a log call's arguments.
     */
    public static class ParametersConverter extends ClassicConverter {
        @Override
        public String convert(ILoggingEvent event) {
            Object[] arguments = event.getArgumentArray();
            // An event logged without arguments has a null array.
            if (arguments == null) {
                return "";
            }
            // Non-map arguments are dropped here because %m already prints them; several maps are
            // joined with spaces.
            return Arrays.stream(arguments).filter(Map.class::isInstance).map(String::valueOf)
                    .collect(Collectors.joining(" "));
        }
    }
}
