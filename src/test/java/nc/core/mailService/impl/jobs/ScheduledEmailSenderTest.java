/*
 * Runs the scheduled mail sender by calling sendEmail directly, against the GreenMail SMTP server
 * held by the base class. Results are checked in the received messages, in Mail entities read
 * through MailDao, in captured log output and in the mail component of the actuator health
 * endpoint. Two tests stop greenMail so that sending fails or the health check turns DOWN.
 */
package nc.core.mailService.impl.jobs;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.Arrays;
import java.util.UUID;
import java.util.function.Supplier;

import javax.mail.MessagingException;
import javax.mail.internet.MimeMessage;

import com.fasterxml.jackson.databind.JsonNode;
import com.icegreen.greenmail.util.GreenMailUtil;

import nc.MailServiceTestBase;
import nc.core.mailService.impl.dao.MailDao;
import nc.core.mailService.impl.entity.Mail;
import nc.core.mailService.util.enums.MailStatusEnum;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.http.HttpMethod;

@ExtendWith(OutputCaptureExtension.class)
class ScheduledEmailSenderTest extends MailServiceTestBase {

    @Autowired
    private ScheduledEmailSender scheduledEmailSender;
    @Autowired
    private MailDao mailDao;

    @Test
    void sendsDueMailWithAttachmentAndInlineFileOverSmtp() throws Exception {
        // A random receiver lets this test pick its own message out of everything the server has
        // received.
        String receiver = UUID.randomUUID() + "@example.com";
        // The HTML text refers to cid:logo, which matches the inline file named "logo".
        String uuid = post("/mail/save", """
                [{"receiverEmailAddress": "%s", "type": "EMAIL_CONFIRMATION", "subject": "Sveiki",
                  "text": "<p>Labas <img src=\\"cid:logo\\"></p>",
                  "simpleFileDetailsList": [{"name": "a.txt", "type": "text/plain", "content": "attached text"}],
                  "inlineDetailsList": [{"name": "logo", "type": "text/plain", "content": "inline text"}]}]"""
                .formatted(receiver)).at("/0/uuid").asText();

        scheduledEmailSender.sendEmail();

        // The message is found by its first recipient, since other tests' mails may also be on the
        // server.
        MimeMessage message = Arrays.stream(greenMail.getReceivedMessages())
                .filter(received -> receiver.equals(recipient(received)))
                .findFirst().orElseThrow();
        assertThat(message.getSubject()).isEqualTo("Sveiki");
        assertThat(GreenMailUtil.getAddressList(message.getFrom())).isEqualTo("Email sender <noreply@localhost>");
        // The raw message must carry the body as UTF-8 HTML, the attachment with its filename, and
        // the inline part with Content-ID <logo>, the id the body refers to.
        assertThat(GreenMailUtil.getWholeMessage(message))
                .contains("Content-Type: text/html;charset=UTF-8", "<p>Labas <img src=\"cid:logo\"></p>",
                        "Content-Disposition: attachment; filename=a.txt", "attached text",
                        "Content-ID: <logo>", "inline text");
        assertThat(call(HttpMethod.GET, "/mail/" + uuid, null).getBody().get("mailStatus").asText()).isEqualTo("SENT");
    }

    @Test
    void failedMailsBecomeErrorAndOnlyRetryableOnesAreTriedAgainUpToTheirMaximum(CapturedOutput output) {
        // With the server stopped, every send attempt in this test fails.
        greenMail.stop();
        // The first mail may be retried up to 2 times, the second uses the defaults, and the third
        // is dated 2099, so it is not yet due.
        JsonNode saved = post("/mail/save", """
                [{"receiverEmailAddress": "retry@example.com", "type": "EMAIL_CONFIRMATION", "subject": "R", "text": "r",
                  "retryIfError": true, "maxRetriesCount": 2},
                 {"receiverEmailAddress": "once@example.com", "type": "EMAIL_CONFIRMATION", "subject": "O", "text": "o"},
                 {"receiverEmailAddress": "later@example.com", "type": "EMAIL_CONFIRMATION", "subject": "L", "text": "l",
                  "sendDate": "2099-01-01T00:00:00Z"}]""");

        // Three runs are one more than the retry maximum. The retryable mail stops at 2 attempts,
        // the default mail is tried once, and the future mail is never tried.
        for (int run = 0; run < 3; run++) {
            scheduledEmailSender.sendEmail();
        }

        Mail retried = stored(saved.at("/0/uuid").asText());
        Mail once = stored(saved.at("/1/uuid").asText());
        Mail later = stored(saved.at("/2/uuid").asText());
        assertThat(retried.getMailStatus()).isEqualTo(MailStatusEnum.ERROR);
        assertThat(retried.getRetriesCount()).isEqualTo(2);
        assertThat(once.getMailStatus()).isEqualTo(MailStatusEnum.ERROR);
        assertThat(once.getRetriesCount()).isEqualTo(1);
        assertThat(later.getMailStatus()).isEqualTo(MailStatusEnum.NEW);
        assertThat(later.getRetriesCount()).isZero();
        // The failure log names the receiver and the mail type and carries the mail's uuid in its
        // context.
        assertThat(output).contains("NC: Email for 'retry@example.com' of type 'EMAIL_CONFIRMATION' was not sent")
                .contains("{mailUuid=" + retried.getUuid() + "}");
    }

    @Test
    void mailHealthFollowsTheSmtpServer() throws InterruptedException {
        // Health is polled because its status may lag behind the server's state. Once it is UP,
        // its location must point at the test SMTP port.
        waitFor(() -> "UP".equals(mailHealth().get("status").asText()));
        assertThat(mailHealth().at("/details/location").asText()).isEqualTo("localhost:" + SMTP_PORT);

        greenMail.stop();

        waitFor(() -> "DOWN".equals(mailHealth().get("status").asText()));
    }

    /**
     * Reads the entity through the DAO to reach retriesCount and the status enum. orElseThrow
     * fails the test if the mail is missing.
     */
    private Mail stored(String uuid) {
        return mailDao.findById(UUID.fromString(uuid)).orElseThrow();
    }

    private JsonNode mailHealth() {
        return call(HttpMethod.GET, "/actuator/health", null).getBody().at("/components/mail");
    }

    /**
     * Only the first recipient is read. The checked MessagingException is wrapped so the method
     * can be used inside the stream filter.
     */
    private static String recipient(MimeMessage message) {
        try {
            return message.getAllRecipients()[0].toString();
        } catch (MessagingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Polls up to 100 times, 100 ms apart (about ten seconds), then asserts once more so that a
     * condition never met fails the test.
     */
    private static void waitFor(Supplier<Boolean> condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.get(); i++) {
            Thread.sleep(100);
        }
        assertThat(condition.get()).isTrue();
    }
}
