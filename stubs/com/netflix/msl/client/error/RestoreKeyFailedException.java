// Stand-in for the maker's message-security client: a device crypto step (RestoreKey) failed.
package com.netflix.msl.client.error;

public class RestoreKeyFailedException extends RuntimeException {
    public RestoreKeyFailedException(String message) { super(message); }

    public RestoreKeyFailedException(String message, Throwable cause) { super(message, cause); }
}
