/*
 * Starts the mail service as a Spring Boot application with scheduled tasks enabled, configuring
 * logging first.
 */
package nc;

import nc.core.systemutil.configs.log.LogConfig;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.scheduling.annotation.EnableScheduling;

@SpringBootApplication
@EnableScheduling
public class MailServiceApplication {

    public static void main(String[] args) {
        // Runs before the Spring context is built, so this logging setup is in place throughout
        // startup.
        LogConfig.configure();
        SpringApplication.run(MailServiceApplication.class, args);
    }

}
