// Stand-in for the maker's message-security library: MslEncodingException, an MslException of its own kind.
package com.netflix.msl;

public class MslEncodingException extends MslException {
    public MslEncodingException(MslError error) { super(error); }

    public MslEncodingException(MslError error, String message) { super(error, message); }

    public MslEncodingException(MslError error, Throwable cause) { super(error, cause); }

    public MslEncodingException(MslError error, String message, Throwable cause) { super(error, message, cause); }

    @Override
    public MslEncodingException b(Object entity) {
        super.b(entity);
        return this;
    }

    @Override
    public MslEncodingException b(long messageId) {
        super.b(messageId);
        return this;
    }
}
