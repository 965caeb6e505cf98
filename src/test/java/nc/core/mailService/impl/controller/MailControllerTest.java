/*
 * Exercises the mail REST endpoints end to end through the post and call helpers inherited from
 * MailServiceTestBase: saving mails as a JSON array, reading one by uuid, listing with filters and
 * paging, and sending mails rendered from templates singly or as a list. Responses are read as
 * Jackson trees, often through JSON Pointer paths such as "/list/0/subject". Tests that count
 * results use a random receiver address so that mails stored by other tests in the same store do
 * not change the totals.
 */
package nc.core.mailService.impl.controller;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.UUID;

import com.fasterxml.jackson.databind.JsonNode;

import nc.MailServiceTestBase;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

/**
 * OutputCaptureExtension supplies the CapturedOutput parameter, so the send test can check the log
 * line written for a password reset.
 */
@ExtendWith(OutputCaptureExtension.class)
class MailControllerTest extends MailServiceTestBase {

    @Test
    void savesNewMailsAndKeepsStoredInlineFilesOnUpdate() {
        // Two mails are saved in one request, the first with an attachment and the second with an
        // inline file. Neither gives a sendDate, yet the assertions require one, so the service
        // must fill it in.
        JsonNode saved = post("/mail/save", """
                [{"receiverEmailAddress": "save@example.com", "type": "EMAIL_CONFIRMATION", "subject": "A", "text": "a",
                  "simpleFileDetailsList": [{"name": "a.txt", "type": "text/plain", "content": "attached"}]},
                 {"receiverEmailAddress": "save@example.com", "type": "EMAIL_CONFIRMATION", "subject": "B", "text": "b",
                  "inlineDetailsList": [{"name": "logo", "type": "text/plain", "content": "inline"}]}]""");
        assertThat(saved).hasSize(2).allSatisfy(mail -> {
            assertThat(mail.get("mailStatus").asText()).isEqualTo("NEW");
            assertThat(mail.get("sendDate").isNull()).isFalse();
        });
        // The second mail's uuid is kept because its inline file is what the later update must
        // leave in place.
        String uuid = saved.get(1).get("uuid").asText();
        assertThat(call(HttpMethod.GET, "/mail/" + saved.get(0).get("uuid").asText(), null).getBody()
                .at("/simpleFileDetailsList/0/content").asText()).isEqualTo("attached");

        // The update repeats the uuid with a new subject and no inlineDetailsList. The reads below
        // show the subject replaced while the stored inline content "inline" remains, so an absent
        // list does not clear files already stored.
        post("/mail/save", """
                [{"uuid": "%s", "receiverEmailAddress": "save@example.com", "type": "EMAIL_CONFIRMATION",
                  "subject": "B2", "text": "b2"}]""".formatted(uuid));

        JsonNode updated = call(HttpMethod.GET, "/mail/" + uuid, null).getBody();
        assertThat(updated.get("subject").asText()).isEqualTo("B2");
        assertThat(updated.at("/inlineDetailsList/0/content").asText()).isEqualTo("inline");
    }

    @Test
    void unknownMailAnswersResourceNotFound() {
        ResponseEntity<JsonNode> response = call(HttpMethod.GET, "/mail/" + UUID.randomUUID(), null);

        // An unknown uuid is answered with status 500, not 404, and the message starts with the
        // GEN_ResourceNotFound code.
        assertThat(response.getStatusCode()).isEqualTo(HttpStatus.INTERNAL_SERVER_ERROR);
        assertThat(response.getBody().get("message").asText()).isEqualTo("GEN_ResourceNotFound: Mail with UUID not found");
    }

    @Test
    void listsByFilterWithPagingAndTotalCount() {
        String receiver = UUID.randomUUID() + "@list.example.com";
        // Five mails: three PASSWORD_RESET mails for the random receiver dated January, February
        // and June 2099, one EMAIL_CONFIRMATION mail for the same receiver, and one mail for
        // another address. This gives each filter below something to exclude.
        JsonNode saved = post("/mail/save", """
                [{"receiverEmailAddress": "%1$s", "type": "PASSWORD_RESET", "subject": "1", "text": "t", "sendDate": "2099-01-01T00:00:00Z"},
                 {"receiverEmailAddress": "%1$s", "type": "PASSWORD_RESET", "subject": "2", "text": "t", "sendDate": "2099-02-01T00:00:00Z"},
                 {"receiverEmailAddress": "%1$s", "type": "PASSWORD_RESET", "subject": "3", "text": "t", "sendDate": "2099-06-01T00:00:00Z"},
                 {"receiverEmailAddress": "%1$s", "type": "EMAIL_CONFIRMATION", "subject": "4", "text": "t", "sendDate": "2099-01-01T00:00:00Z"},
                 {"receiverEmailAddress": "other@list.example.com", "type": "PASSWORD_RESET", "subject": "5", "text": "t", "sendDate": "2099-01-01T00:00:00Z"}]
                """.formatted(receiver));
        // Only the first three uuids go into mailUuidSet, so the uuid filter on its own would keep
        // subjects 1 to 3.
        String uuids = "\"%s\", \"%s\", \"%s\"".formatted(saved.get(0).get("uuid").asText(),
                saved.get(1).get("uuid").asText(), saved.get(2).get("uuid").asText());

        // The receiver is sent uppercased, so matching must ignore case. Together, receiver,
        // status NEW, type PASSWORD_RESET, the date window ending in March 2099 and the uuid set
        // leave subjects 1 and 2, since June falls outside the window. Page 1 with pageSize 1,
        // ordered by subject, must then return only "2", so the first page is numbered 0.
        JsonNode page = post("/mail/list", """
                {"receiverEmail": "%s", "mailStatusEnum": "NEW", "mailTypeEnum": "PASSWORD_RESET",
                 "sendDateFrom": "2098-12-31T00:00:00Z", "sendDateTo": "2099-03-01T00:00:00Z", "mailUuidSet": [%s],
                 "page": 1, "pageSize": 1, "orderBy": "subject"}""".formatted(receiver.toUpperCase(), uuids));

        assertThat(page.get("totalCount").asLong()).isEqualTo(2);
        assertThat(page.get("list")).hasSize(1);
        assertThat(page.at("/list/0/subject").asText()).isEqualTo("2");
        // Filtering by receiver alone counts four: every mail except the one sent to the other
        // address.
        assertThat(post("/mail/list", "{\"receiverEmail\": \"%s\"}".formatted(receiver)).get("totalCount").asLong())
                .isEqualTo(4);
    }

    @Test
    void sendRendersTemplateWithDefaultOrGivenSubjectAndLogsKeyMail(CapturedOutput output) {
        // The random user uuid travels in the User-Uuid header of the reset request only, and must
        // appear in the logged context.
        String userUuid = UUID.randomUUID().toString();

        JsonNode reset = post("/mail/send", """
                {"type": "PASSWORD_RESET", "receiverEmailAddress": "reset@example.com", "token": "tok1"}""",
                "User-Uuid", userUuid);
        JsonNode confirmation = post("/mail/send", """
                {"type": "EMAIL_CONFIRMATION", "receiverEmailAddress": "confirm@example.com", "token": "tok2",
                 "subject": "Given"}""");

        assertThat(reset.get("mailStatus").asText()).isEqualTo("NEW");
        // The reset request gives no subject, so the default subject for its type is used, while
        // the confirmation request's "Given" is kept as sent. Each text holds a link built from
        // the base URL and the request's token.
        assertThat(reset.get("subject").asText()).isEqualTo("Pamiršto slaptažodžio pakeitimas");
        assertThat(reset.get("text").asText()).contains("http://localhost:8080/password/reset?token=tok1");
        assertThat(confirmation.get("subject").asText()).isEqualTo("Given");
        assertThat(confirmation.get("text").asText()).contains("http://localhost:8080/email/confirm?token=tok2");
        // The log line carries action CREATED, objectType MAIL and the header's user uuid in its
        // context map.
        assertThat(output).contains("Password reset email sent for reset@example.com {action=CREATED, objectType=MAIL, userUuid="
                + userUuid + "}");
    }

    @Test
    void sendListStoresEachTemplatedMail() {
        // The results come back in request order. Each one gets the subject and link text for its
        // own type, and the stored second mail keeps its type.
        JsonNode sent = post("/mail/sendList", """
                [{"type": "REGISTRATION_CONFIRMATION", "receiverEmailAddress": "new@example.com", "token": "r1"},
                 {"type": "EMAIL_CONFIRMATION", "receiverEmailAddress": "new@example.com", "token": "e1"}]""");

        assertThat(sent).hasSize(2);
        assertThat(sent.at("/0/subject").asText()).isEqualTo("Registracijos patvirtinimas");
        assertThat(sent.at("/0/text").asText()).contains("http://localhost:8080/registration/confirm?token=r1");
        assertThat(sent.at("/1/subject").asText()).isEqualTo("El. pašto patvirtinimas");
        String uuid = sent.at("/1/uuid").asText();
        assertThat(call(HttpMethod.GET, "/mail/" + uuid, null).getBody().get("type").asText())
                .isEqualTo("EMAIL_CONFIRMATION");
    }
}
