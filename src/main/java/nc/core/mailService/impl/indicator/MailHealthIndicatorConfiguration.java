/*
 * Adds a mail health check to the actuator, registered only when the property
 * email.healthCheckEnabled is "true". A scheduled bean periodically tests the mail server
 * connection and stores the outcome in the indicator, and the indicator reports that stored
 * outcome whenever health is read. Both beans therefore share one indicator instance.
 */
package nc.core.mailService.impl.indicator;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.actuate.health.HealthIndicator;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.mail.javamail.JavaMailSenderImpl;
import org.springframework.scheduling.annotation.Scheduled;

/**
 * Health check for mail configuration makes sure that all email configurations are alright and all mail sender is connected
 */
@Configuration
@ConditionalOnProperty(prefix = "email", name = "healthCheckEnabled", havingValue = "true")
public class MailHealthIndicatorConfiguration {

    @Bean
    public HealthIndicator mailHealthIndicator(JavaMailSenderImpl javaMailSender) {
        return new MailHealthUpdatableIndicator(javaMailSender);
    }

    @Bean
    public MailHealthIndicatorScheduler mailHealthIndicatorScheduler(JavaMailSenderImpl javaMailSender) {
        // Because this class is a @Configuration, the call goes through the bean proxy and yields
        // the singleton indicator bean, so the scheduler updates the same instance the actuator
        // reads.
        return new MailHealthIndicatorScheduler(mailHealthIndicator(javaMailSender));
    }

    public static class MailHealthIndicatorScheduler {
        @Autowired
        private HealthIndicator mailHealthIndicator;

        public MailHealthIndicatorScheduler(HealthIndicator mailHealthIndicator) {
            this.mailHealthIndicator = mailHealthIndicator;
        }

        /**
         * Runs at a fixed rate with a default of 60000 ms; the cast requires the injected
         * indicator to be a MailHealthUpdatableIndicator, otherwise a ClassCastException is
         * thrown.
         */
        @Scheduled(fixedRateString = "${email.healthCheckInterval:60000}")
        public void performHealthCheck() {
            ((MailHealthUpdatableIndicator) mailHealthIndicator).updateStatus();
        }
    }
}
