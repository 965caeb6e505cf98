/*
 * Test base for integration tests that go through HTTP: subclasses call the running service with
 * call or post, and the mail it sends reaches the GreenMail server. The SMTP port is picked once
 * when the class loads. That one value feeds both the GreenMail extension and the spring.mail.port
 * property, so the service's mail sender and the test server meet. Every test also runs with a
 * health check interval of 200 and an optional extra config location under target/test-config.
 */
package nc;

import java.io.IOException;
import java.net.ServerSocket;

import com.fasterxml.jackson.databind.JsonNode;
import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.ServerSetup;

import nc.core.systemutil.configs.log.LogConfig;

import org.junit.jupiter.api.extension.RegisterExtension;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

/**
 * Starts the service as main does, log setup first, on a random port, with a GreenMail SMTP
 * server on a free local port; all test classes share this one context.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        args = "--spring.config.additional-location=optional:file:target/test-config/",
        properties = "email.healthCheckInterval=200")
public abstract class MailServiceTestBase {

    /**
     * Static fields are set in source order, so this port exists before greenMail and the property
     * source read it.
     */
    protected static final int SMTP_PORT = freePort();

    static {
        // Runs when the class loads, before the Spring context starts, so the pattern and
        // converter are in place when Spring Boot sets up logging.
        LogConfig.configure();
    }

    /**
     * Static, so JUnit starts the server once per test class rather than once per test.
     */
    @RegisterExtension
    protected static GreenMailExtension greenMail = new GreenMailExtension(new ServerSetup(SMTP_PORT, "localhost", "smtp"));

    @Autowired
    protected TestRestTemplate rest;

    @DynamicPropertySource
    static void smtpPort(DynamicPropertyRegistry registry) {
        // Points the service's mail sender at the port the GreenMail server listens on.
        registry.add("spring.mail.port", () -> SMTP_PORT);
    }

    /**
     * headerPairs alternate names and values and must hold an even count: passing "User-Uuid", id
     * adds one header. The JSON content type is set even when json is null.
     */
    protected ResponseEntity<JsonNode> call(HttpMethod method, String path, String json, String... headerPairs) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        for (int i = 0; i < headerPairs.length; i += 2) {
            headers.add(headerPairs[i], headerPairs[i + 1]);
        }
        return rest.exchange(path, method, new HttpEntity<>(json, headers), JsonNode.class);
    }

    protected JsonNode post(String path, String json, String... headerPairs) {
        // Returns only the body and drops the status; a null json posts an empty body.
        return call(HttpMethod.POST, path, json, headerPairs).getBody();
    }

    /**
     * Binds port 0 so the OS picks a free port, then closes the socket and returns that number.
     */
    private static int freePort() {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
