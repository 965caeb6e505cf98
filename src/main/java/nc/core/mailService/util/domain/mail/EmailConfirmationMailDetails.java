/*
 * EMAIL_CONFIRMATION request that adds the confirmation token to the shared fields.
 */
package nc.core.mailService.util.domain.mail;

public class EmailConfirmationMailDetails extends SubjectMailDetails {

    private String token;

    public String getToken() {
        return token;
    }
}
