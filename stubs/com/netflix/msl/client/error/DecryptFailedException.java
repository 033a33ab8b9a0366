// Stand-in for the maker's message-security client: a device crypto step (Decrypt) failed.
package com.netflix.msl.client.error;

public class DecryptFailedException extends RuntimeException {
    public DecryptFailedException(String message) { super(message); }

    public DecryptFailedException(String message, Throwable cause) { super(message, cause); }
}
