// Stand-in for the maker's message-security library: MslCryptoException, an MslException of its own kind.
package com.netflix.msl;

public class MslCryptoException extends MslException {
    public MslCryptoException(MslError error) { super(error); }

    public MslCryptoException(MslError error, String message) { super(error, message); }

    public MslCryptoException(MslError error, Throwable cause) { super(error, cause); }

    public MslCryptoException(MslError error, String message, Throwable cause) { super(error, message, cause); }

    @Override
    public MslCryptoException b(Object entity) {
        super.b(entity);
        return this;
    }

    @Override
    public MslCryptoException b(long messageId) {
        super.b(messageId);
        return this;
    }
}
