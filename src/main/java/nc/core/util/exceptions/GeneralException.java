package nc.core.util.exceptions;

import nc.core.util.enums.MessageCodes;

/**
 * Unchecked error with a code; the message starts with the code, so the error response shows both.
 */
public class GeneralException extends RuntimeException {

    public GeneralException(MessageCodes code, String message) {
        this(code, message, null);
    }

    public GeneralException(MessageCodes code, String message, Throwable cause) {
        // E.g. GEN_ResourceNotFound with "mail" gives "GEN_ResourceNotFound: mail"; cause may be
        // null.
        super(code + ": " + message, cause);
    }
}
