// Stand-in for the maker's message-security client: a device crypto step (Encrypt) failed.
package com.netflix.msl.client.error;

public class EncryptFailedException extends RuntimeException {
    public EncryptFailedException(String message) { super(message); }

    public EncryptFailedException(String message, Throwable cause) { super(message, cause); }
}
