/*
 * Caches the mail server's reachability as an actuator Status: updateStatus tests the connection
 * and stores UP or DOWN, and doHealthCheck reports the stored value with the server's host and
 * port.
 */
package nc.core.mailService.impl.indicator;

import javax.mail.MessagingException;

import org.springframework.boot.actuate.health.AbstractHealthIndicator;
import org.springframework.boot.actuate.health.Health;
import org.springframework.boot.actuate.health.Status;
import org.springframework.mail.javamail.JavaMailSenderImpl;

public class MailHealthUpdatableIndicator extends AbstractHealthIndicator {

    private JavaMailSenderImpl mailSender;
    /**
     * Stays UNKNOWN until updateStatus has run at least once.
     */
    private Status status = Status.UNKNOWN;

    public MailHealthUpdatableIndicator(JavaMailSenderImpl mailSender) {
        this.mailSender = mailSender;
    }

    public void updateStatus() {
        // Only MessagingException marks the status DOWN; any other exception leaves the previous
        // status unchanged and propagates to the caller.
        try {
            mailSender.testConnection();
            status = Status.UP;
        } catch (MessagingException e) {
            status = Status.DOWN;
        }
    }

    @Override
    protected void doHealthCheck(Health.Builder builder) throws Exception {
        builder.withDetail("location", mailSender.getHost() + ":" + mailSender.getPort());
        builder.status(status);
    }
}
