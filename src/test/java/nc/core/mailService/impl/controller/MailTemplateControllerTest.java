/*
 * Tests the mail template endpoints through the inherited post and call helpers. Templates are
 * saved as an array, where an entry with an existing uuid updates it; they are read and deleted by
 * uuid and listed by exact name with paging. A null entry is rejected with a coded error message.
 */
package nc.core.mailService.impl.controller;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.UUID;

import com.fasterxml.jackson.databind.JsonNode;

import nc.MailServiceTestBase;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

class MailTemplateControllerTest extends MailServiceTestBase {

    @Test
    void savesNewTemplatesAndUpdatesStoredOne() {
        JsonNode saved = post("/mailTemplate/save", """
                [{"name": "welcome", "header": "H", "description": "D", "template": "<p>T</p>"}]""");
        String uuid = saved.at("/0/uuid").asText();
        // createdDate is filled in on creation even though the request does not send it.
        assertThat(saved.at("/0/createdDate").isNull()).isFalse();

        // Saving again with the returned uuid updates that template instead of creating one. The
        // same uuid comes back, and a fresh read checks every field and that lastModifiedDate is
        // set.
        JsonNode updated = post("/mailTemplate/save", """
                [{"uuid": "%s", "name": "welcome2", "header": "H2", "description": "D2", "template": "<p>T2</p>"}]"""
                .formatted(uuid));

        assertThat(updated.at("/0/uuid").asText()).isEqualTo(uuid);
        JsonNode stored = call(HttpMethod.GET, "/mailTemplate/" + uuid, null).getBody();
        assertThat(stored.get("name").asText()).isEqualTo("welcome2");
        assertThat(stored.get("header").asText()).isEqualTo("H2");
        assertThat(stored.get("description").asText()).isEqualTo("D2");
        assertThat(stored.get("template").asText()).isEqualTo("<p>T2</p>");
        assertThat(stored.get("lastModifiedDate").isNull()).isFalse();
    }

    @Test
    void listsTemplatesOfExactlyTheGivenName() {
        String name = UUID.randomUUID().toString();
        // Two templates share the random name and a third appends "-x", so only an exact name
        // match gives a count of two.
        post("/mailTemplate/save", """
                [{"name": "%1$s", "template": "a"}, {"name": "%1$s", "template": "b"}, {"name": "%1$s-x", "template": "c"}]"""
                .formatted(name));

        // pageSize 1 limits the list to one entry while totalCount still counts both matches.
        JsonNode page = post("/mailTemplate/list", "{\"name\": \"%s\", \"pageSize\": 1}".formatted(name));

        assertThat(page.get("totalCount").asLong()).isEqualTo(2);
        assertThat(page.get("list")).hasSize(1);
        assertThat(page.at("/list/0/name").asText()).isEqualTo(name);
        // An empty filter lists every template. Other tests store templates too, so only a lower
        // bound of the three just saved is checked.
        assertThat(post("/mailTemplate/list", "{}").get("totalCount").asLong()).isGreaterThanOrEqualTo(3);
    }

    @Test
    void getsAndDeletesTemplate() {
        String uuid = post("/mailTemplate/save", "[{\"name\": \"gone\", \"template\": \"t\"}]").at("/0/uuid").asText();
        assertThat(call(HttpMethod.GET, "/mailTemplate/" + uuid, null).getBody().get("name").asText()).isEqualTo("gone");

        assertThat(call(HttpMethod.DELETE, "/mailTemplate/" + uuid, null).getStatusCode()).isEqualTo(HttpStatus.OK);

        // After the delete, a read of the same uuid returns no body.
        assertThat(call(HttpMethod.GET, "/mailTemplate/" + uuid, null).getBody()).isNull();
    }

    @Test
    void nullTemplateAnswersRequiredParameterEmpty() {
        // An array holding a single null is answered with status 500 and the
        // GEN_RequiredParameterEmpty message.
        ResponseEntity<JsonNode> response = call(HttpMethod.POST, "/mailTemplate/save", "[null]");

        assertThat(response.getStatusCode()).isEqualTo(HttpStatus.INTERNAL_SERVER_ERROR);
        assertThat(response.getBody().get("message").asText())
                .isEqualTo("GEN_RequiredParameterEmpty: Mail template details empty");
    }
}
