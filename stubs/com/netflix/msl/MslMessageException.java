// Stand-in for the maker's message-security library: MslMessageException, an MslException of its own kind.
package com.netflix.msl;

public class MslMessageException extends MslException {
    public MslMessageException(MslError error) { super(error); }

    public MslMessageException(MslError error, String message) { super(error, message); }

    public MslMessageException(MslError error, Throwable cause) { super(error, cause); }

    public MslMessageException(MslError error, String message, Throwable cause) { super(error, message, cause); }

    @Override
    public MslMessageException b(Object entity) {
        super.b(entity);
        return this;
    }

    @Override
    public MslMessageException b(long messageId) {
        super.b(messageId);
        return this;
    }
}
