package app.config;

import com.netflix.msl.MslError;

/** A message-layer error code: its message, number and category. */
public class ErrorCodeBase implements MslError {
    public static final ErrorCodeBase ENCODING_ERROR = new ErrorCodeBase(ServerConfig.decodeString(""), 1, ErrorCategory.INPUT);
    public static final ErrorCodeBase INVALID_RESPONSE = new ErrorCodeBase(ServerConfig.decodeString(""), 2, ErrorCategory.INPUT);
    public static final ErrorCodeBase UNEXPECTED_RESPONSE = new ErrorCodeBase(ServerConfig.decodeString(""), 3, ErrorCategory.INPUT);
    public static final ErrorCodeBase EMPTY_HEADER_DATA = new ErrorCodeBase(ServerConfig.decodeString(""), 4, ErrorCategory.INPUT);
    public static final ErrorCodeBase SIGNATURE_PARSE_ERROR = new ErrorCodeBase(ServerConfig.decodeString(""), 5, ErrorCategory.INPUT);
    public static final ErrorCodeBase HEADER_VERIFICATION_FAILED = new ErrorCodeBase(ServerConfig.decodeString(""), 6, ErrorCategory.INPUT);
    public static final ErrorCodeBase MISSING_ENTITY_AUTH_DATA = new ErrorCodeBase(ServerConfig.decodeString(""), 7, ErrorCategory.INPUT);
    public static final ErrorCodeBase MESSAGE_ID_OUT_OF_RANGE = new ErrorCodeBase(ServerConfig.decodeString(""), 8, ErrorCategory.INPUT);
    public static final ErrorCodeBase NEGATIVE_SEQUENCE_NUMBER = new ErrorCodeBase(ServerConfig.decodeString(""), 9, ErrorCategory.INPUT);
    public static final ErrorCodeBase ENTITY_AUTH_REJECTED = new ErrorCodeBase(ServerConfig.decodeString(""), 10, ErrorCategory.SERVICE);
    public static final ErrorCodeBase ENTITY_AUTH_FACTORY_NOT_FOUND = new ErrorCodeBase(ServerConfig.decodeString(""), 11, ErrorCategory.INTERNAL);
    public static final ErrorCodeBase PUBLIC_KEY_NOT_FOUND = new ErrorCodeBase(ServerConfig.decodeString(""), 12, ErrorCategory.INTERNAL);
    public static final ErrorCodeBase PRIVATE_KEY_NOT_FOUND = new ErrorCodeBase(ServerConfig.decodeString(""), 13, ErrorCategory.INTERNAL);
    public static final ErrorCodeBase KEY_NAME_NULL = new ErrorCodeBase(ServerConfig.decodeString(""), 14, ErrorCategory.INTERNAL);
    public static final ErrorCodeBase KEY_ENTRY_NOT_FOUND = new ErrorCodeBase(ServerConfig.decodeString(""), 15, ErrorCategory.INTERNAL);
    public static final ErrorCodeBase ENCRYPT_NOT_SUPPORTED = new ErrorCodeBase(ServerConfig.decodeString(""), 16, ErrorCategory.INTERNAL);
    public static final ErrorCodeBase DECRYPT_NOT_SUPPORTED = new ErrorCodeBase(ServerConfig.decodeString(""), 17, ErrorCategory.INTERNAL);
    public static final ErrorCodeBase SIGN_NOT_SUPPORTED = new ErrorCodeBase(ServerConfig.decodeString(""), 18, ErrorCategory.INTERNAL);
    public static final ErrorCodeBase VERIFY_NOT_SUPPORTED = new ErrorCodeBase(ServerConfig.decodeString(""), 19, ErrorCategory.INTERNAL);
    public static final ErrorCodeBase SIGNATURE_ERROR = new ErrorCodeBase(ServerConfig.decodeString(""), 20, ErrorCategory.INTERNAL);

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
