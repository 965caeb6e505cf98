/*
 * Converts a stored Mail entity into a MIME message and hands it to Spring's JavaMailSender. The
 * sender address and personal name come from MailConfiguration, while recipient, subject, HTML
 * body, attachments and inline parts come from the mail itself.
 */
package nc.core.mailService.impl.integration;

import nc.core.baseDb.entity.SimpleFile;
import nc.core.mailService.impl.configuration.MailConfiguration;
import nc.core.mailService.impl.entity.Mail;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.mail.javamail.JavaMailSender;
import org.springframework.mail.javamail.MimeMessageHelper;
import org.springframework.stereotype.Component;

@Component
public class EmailSender {
    @Autowired
    private JavaMailSender javaMailSender;
    @Autowired
    private MailConfiguration configuration;

    public EmailSender(JavaMailSender javaMailSender, MailConfiguration configuration) {
        this.javaMailSender = javaMailSender;
        this.configuration = configuration;
    }

    /**
     * Leaves both fields to be filled by field injection.
     */
    protected EmailSender() {
    }

    public void sendEmail(final Mail mail) {
        // The lambda is a MimeMessagePreparator; its parameter is the MimeMessage being built, and
        // the send runs only after the lambda has populated it.
        javaMailSender.send(mimeMessagePreparator -> {
            // Multipart mode (true) is required for addAttachment and addInline to work, and the
            // UTF-8 encoding covers the subject and the body.
            MimeMessageHelper message = new MimeMessageHelper(mimeMessagePreparator, true, "UTF-8");
            message.setTo(mail.getReceiverEmailAddress());
            message.setSubject(mail.getSubject());
            // The true flag sends the text as HTML rather than plain text.
            message.setText(mail.getText(), true);
            message.setFrom(configuration.getSendFromAddress(), configuration.getSendFromPersonal());
            for (SimpleFile simpleFile : mail.getAttachmentList()) {
                message.addAttachment(simpleFile.getName(), new ByteArrayResource(simpleFile.getContent().getBytes()),
                        simpleFile.getType());
            }
            for (SimpleFile simpleFile : mail.getInlineList()) {
                // The file name serves as the content ID, so HTML in the body can reference the
                // inline part by that name.
                message.addInline(simpleFile.getName(), new ByteArrayResource(simpleFile.getContent().getBytes()),
                        simpleFile.getType());
            }
        });
    }
}
