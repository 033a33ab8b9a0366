package app.config;

import com.netflix.msl.MslError;

/** A message-layer error code: its message, number and category. */
public class ErrorCodeBase implements MslError {
    public static final ErrorCodeBase ENCODING_ERROR = new ErrorCodeBase("encoding error", 1, ErrorCategory.INPUT);
    public static final ErrorCodeBase INVALID_RESPONSE = new ErrorCodeBase("invalid response", 2, ErrorCategory.INPUT);
    public static final ErrorCodeBase UNEXPECTED_RESPONSE = new ErrorCodeBase("unexpected response", 3, ErrorCategory.INPUT);
    public static final ErrorCodeBase EMPTY_HEADER_DATA = new ErrorCodeBase("empty header data", 4, ErrorCategory.INPUT);
    public static final ErrorCodeBase SIGNATURE_PARSE_ERROR = new ErrorCodeBase("signature parse error", 5, ErrorCategory.INPUT);
    public static final ErrorCodeBase HEADER_VERIFICATION_FAILED = new ErrorCodeBase("header verification failed", 6, ErrorCategory.INPUT);
    public static final ErrorCodeBase MISSING_ENTITY_AUTH_DATA = new ErrorCodeBase("missing entity authentication data", 7, ErrorCategory.INPUT);
    public static final ErrorCodeBase MESSAGE_ID_OUT_OF_RANGE = new ErrorCodeBase("message id out of range", 8, ErrorCategory.INPUT);
    public static final ErrorCodeBase NEGATIVE_SEQUENCE_NUMBER = new ErrorCodeBase("negative sequence number", 9, ErrorCategory.INPUT);
    public static final ErrorCodeBase ENTITY_AUTH_REJECTED = new ErrorCodeBase("entity authentication rejected", 10, ErrorCategory.SERVICE);
    public static final ErrorCodeBase ENTITY_AUTH_FACTORY_NOT_FOUND = new ErrorCodeBase("entity authentication factory not found", 11, ErrorCategory.INTERNAL);
    public static final ErrorCodeBase PUBLIC_KEY_NOT_FOUND = new ErrorCodeBase("public key not found", 12, ErrorCategory.INTERNAL);
    public static final ErrorCodeBase PRIVATE_KEY_NOT_FOUND = new ErrorCodeBase("private key not found", 13, ErrorCategory.INTERNAL);
    public static final ErrorCodeBase KEY_NAME_NULL = new ErrorCodeBase("key name is null", 14, ErrorCategory.INTERNAL);
    public static final ErrorCodeBase KEY_ENTRY_NOT_FOUND = new ErrorCodeBase("key entry not found", 15, ErrorCategory.INTERNAL);
    public static final ErrorCodeBase ENCRYPT_NOT_SUPPORTED = new ErrorCodeBase("encryption not supported", 16, ErrorCategory.INTERNAL);
    public static final ErrorCodeBase DECRYPT_NOT_SUPPORTED = new ErrorCodeBase("decryption not supported", 17, ErrorCategory.INTERNAL);
    public static final ErrorCodeBase SIGN_NOT_SUPPORTED = new ErrorCodeBase("signing not supported", 18, ErrorCategory.INTERNAL);
    public static final ErrorCodeBase VERIFY_NOT_SUPPORTED = new ErrorCodeBase("verification not supported", 19, ErrorCategory.INTERNAL);
    public static final ErrorCodeBase SIGNATURE_ERROR = new ErrorCodeBase("signature error", 20, ErrorCategory.INTERNAL);

    public final String message;
    public final int code;
    public final ErrorCategory category;

    public ErrorCodeBase(String message, int code, ErrorCategory category) {
        this.message = message;
        this.code = code;
        this.category = category;
    }

    @Override
    public String toString() {
        return code + " " + message;
    }
}
