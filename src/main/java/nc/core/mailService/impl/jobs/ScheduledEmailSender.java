/*
 * Triggers delivery of pending mail every 30 seconds by delegating to MailService.sendEmail.
 */
package nc.core.mailService.impl.jobs;

import nc.core.mailService.impl.services.MailService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class ScheduledEmailSender {

    @Autowired
    private MailService mailService;

    public ScheduledEmailSender(MailService mailService) {
        this.mailService = mailService;
    }

    protected ScheduledEmailSender() {
    }

    /**
     * With fixedDelay, each 30-second wait starts when the previous run finishes, so runs never
     * overlap.
     */
    @Scheduled(fixedDelay = 30_000)
    public void sendEmail() {
        mailService.sendEmail();
    }

}
