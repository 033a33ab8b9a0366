// Stand-in for the maker's message-security library: MslEntityAuthException, an MslException of its own kind.
package com.netflix.msl;

public class MslEntityAuthException extends MslException {
    public MslEntityAuthException(MslError error) { super(error); }

    public MslEntityAuthException(MslError error, String message) { super(error, message); }

    public MslEntityAuthException(MslError error, Throwable cause) { super(error, cause); }

    public MslEntityAuthException(MslError error, String message, Throwable cause) { super(error, message, cause); }

    @Override
    public MslEntityAuthException b(Object entity) {
        super.b(entity);
        return this;
    }

    @Override
    public MslEntityAuthException b(long messageId) {
        super.b(messageId);
        return this;
    }
}
