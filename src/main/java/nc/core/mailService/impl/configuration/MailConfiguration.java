/*
 * Reads mail settings from configuration properties, exposes them through getters, and registers
 * the FreeMarker configuration bean used for template rendering. Because the bean is
 * refresh-scoped, its property values can be reloaded when the Spring Cloud context refreshes. The
 * three token-taking getters build confirmation and reset links by appending a token to a
 * configured base URL.
 */
package nc.core.mailService.impl.configuration;

import freemarker.template.Configuration;
import freemarker.template.TemplateException;

import java.io.IOException;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.context.annotation.Bean;
import org.springframework.stereotype.Component;
import org.springframework.ui.freemarker.FreeMarkerConfigurationFactory;

@Component
@RefreshScope
public class MailConfiguration {

    @Value("${confirmation.registration.url}")
    private String registrationConfirmationUrl;
    @Value("${confirmation.mail.url}")
    private String emailConfirmationUrl;
    @Value("${confirmation.passwordReset.url}")
    private String passwordResetUrl;
    @Value("${email.sendFromAddress}")
    private String sendFromAddress;
    /**
     * Falls back to "Email sender" when the property is absent.
     */
    @Value("${email.sendFromPersonal:Email sender}")
    private String sendFromPersonal;
    /**
     * Falls back to 5 when the property is absent.
     */
    @Value("${email.retryCount:5}")
    private Integer mailSendRetryCount;

    @Bean
    public Configuration freemarkerConfig() throws IOException, TemplateException {
        FreeMarkerConfigurationFactory factory = new FreeMarkerConfigurationFactory();
        // Templates are loaded from freemarker/templates on the classpath and read as UTF-8.
        factory.setTemplateLoaderPaths("classpath:freemarker/templates");
        factory.setDefaultEncoding("UTF-8");
        return factory.createConfiguration();
    }

    public String getRegistrationConfirmationUrl(String token) {
        return registrationConfirmationUrl + token;
    }

    public String getEmailConfirmationUrl(String token) {
        return emailConfirmationUrl + token;
    }

    public String getPasswordResetUrl(String token) {
        return passwordResetUrl + token;
    }

    public String getSendFromAddress() {
        return sendFromAddress;
    }

    public Integer getMailSendRetryCount() {
        return mailSendRetryCount;
    }

    public String getRegistrationConfirmationUrl() {
        return registrationConfirmationUrl;
    }

    public String getEmailConfirmationUrl() {
        return emailConfirmationUrl;
    }

    public String getPasswordResetUrl() {
        return passwordResetUrl;
    }

    public String getSendFromPersonal() {
        return sendFromPersonal;
    }
}
