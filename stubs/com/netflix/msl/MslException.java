// Stand-in for the maker's message-security library: base of its checked errors, with the code and the message context they carry.
package com.netflix.msl;

public class MslException extends Exception {
    private final MslError error;
    private Object entity;
    private long messageId = -1;

    public MslException(MslError error) {
        this(error, null, null);
    }

    public MslException(MslError error, String message) {
        this(error, message, null);
    }

    public MslException(MslError error, Throwable cause) {
        this(error, null, cause);
    }

    public MslException(MslError error, String message, Throwable cause) {
        super(message != null ? message : String.valueOf(error), cause);
        this.error = error;
    }

    public MslError getError() { return error; }

    public Object getEntity() { return entity; }

    public long getMessageId() { return messageId; }

    // Records the entity (auth data, token or key data) the error concerns, if none is recorded yet.
    public MslException b(Object entity) {
        if (this.entity == null) this.entity = entity;
        return this;
    }

    // Records the message id the error concerns, if none is recorded yet.
    public MslException b(long messageId) {
        if (messageId < 0) throw new IllegalArgumentException(String.valueOf(messageId));
        if (this.messageId == -1) this.messageId = messageId;
        return this;
    }
}
