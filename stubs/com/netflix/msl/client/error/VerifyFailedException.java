// Stand-in for the maker's message-security client: a device crypto step (Verify) failed.
package com.netflix.msl.client.error;

public class VerifyFailedException extends RuntimeException {
    public VerifyFailedException(String message) { super(message); }

    public VerifyFailedException(String message, Throwable cause) { super(message, cause); }
}
