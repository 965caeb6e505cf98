/*
 * PASSWORD_RESET request that adds the reset token to the shared fields.
 */
package nc.core.mailService.util.domain.mail;

public class PasswordResetMailDetails extends SubjectMailDetails {

    private String token;

    public String getToken() {
        return token;
    }
}
