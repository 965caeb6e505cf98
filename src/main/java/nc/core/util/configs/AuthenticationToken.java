package nc.core.util.configs;

import java.util.UUID;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.web.context.annotation.RequestScope;

/**
 * Stand-in for the platform's sign-in: it checks nothing and takes the caller's UUID from the
 * request header User-Uuid.
 */
@Component
@RequestScope
public class AuthenticationToken {

    /**
     * The bean is request-scoped, so this is always the current call's request.
     */
    @Autowired
    private HttpServletRequest request;

    /**
     * The signed-in user's UUID, or null when the request names none.
     */
    public UUID getUserUuid() {
        String userUuid = request.getHeader("User-Uuid");
        // A header that is not a UUID makes UUID.fromString throw IllegalArgumentException.
        return userUuid == null ? null : UUID.fromString(userUuid);
    }
}
