// Stand-in for the maker's message-security client: a device crypto step (KeyRequest) failed.
package com.netflix.msl.client.error;

public class KeyRequestFailedException extends RuntimeException {
    public KeyRequestFailedException(String message) { super(message); }

    public KeyRequestFailedException(String message, Throwable cause) { super(message, cause); }
}
