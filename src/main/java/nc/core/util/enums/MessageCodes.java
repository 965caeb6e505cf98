package nc.core.util.enums;

/**
 * Error codes carried by GeneralException and shown in the error response.
 */
public enum MessageCodes {
    /**
     * The constant's name becomes the message prefix, so renaming one changes the error text.
     */
    GEN_ResourceNotFound,
    GEN_RequiredParameterEmpty,
    MAIL_ContentProcessingError
}
