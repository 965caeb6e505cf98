/*
 * Checks that MailConfiguration picks up changed settings through the actuator refresh endpoint.
 * The test writes an application.properties into target/test-config, which the test base adds as
 * an optional config location, then posts /actuator/refresh and reads the new values from the same
 * bean. Cleanup writes the defaults back and refreshes again before deleting the file, so the
 * shared context is left as other tests expect.
 */
package nc.core.mailService.impl.configuration;

import static org.assertj.core.api.Assertions.assertThat;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import nc.MailServiceTestBase;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class MailConfigurationTest extends MailServiceTestBase {

    private static final Path EXTERNAL_PROPERTIES = Path.of("target/test-config/application.properties");

    @Autowired
    private MailConfiguration configuration;

    @Test
    void refreshServesChangedExternalSettingsWithoutRestart() throws IOException {
        // Starting value, which restoreSettings writes back after each test.
        assertThat(configuration.getSendFromAddress()).isEqualTo("noreply@localhost");
        Files.createDirectories(EXTERNAL_PROPERTIES.getParent());
        Files.writeString(EXTERNAL_PROPERTIES, """
                email.sendFromAddress=changed@localhost
                confirmation.mail.url=http://changed/confirm?token=
                """);

        // The refresh answers with the names of the changed keys, here the two just written.
        assertThat(post("/actuator/refresh", null)).hasSize(2);

        assertThat(configuration.getSendFromAddress()).isEqualTo("changed@localhost");
        assertThat(configuration.getEmailConfirmationUrl("t")).isEqualTo("http://changed/confirm?token=t");
    }

    /**
     * A refresh keeps values whose file is gone, so the defaults are written back before the file
     * is removed.
     */
    @AfterEach
    void restoreSettings() throws IOException {
        Files.writeString(EXTERNAL_PROPERTIES, """
                email.sendFromAddress=noreply@localhost
                confirmation.mail.url=http://localhost:8080/email/confirm?token=
                """);
        // Refresh while the file still holds the defaults, so the bean returns to them before the
        // file goes.
        post("/actuator/refresh", null);
        Files.delete(EXTERNAL_PROPERTIES);
    }
}
