// Stand-in for the maker's message-security client: a device crypto step (ProvideKeyResponse) failed.
package com.netflix.msl.client.error;

public class ProvideKeyResponseFailedException extends RuntimeException {
    public ProvideKeyResponseFailedException(String message) { super(message); }

    public ProvideKeyResponseFailedException(String message, Throwable cause) { super(message, cause); }
}
