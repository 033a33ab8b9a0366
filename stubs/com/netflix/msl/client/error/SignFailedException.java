// Stand-in for the maker's message-security client: a device crypto step (Sign) failed.
package com.netflix.msl.client.error;

public class SignFailedException extends RuntimeException {
    public SignFailedException(String message) { super(message); }

    public SignFailedException(String message, Throwable cause) { super(message, cause); }
}
