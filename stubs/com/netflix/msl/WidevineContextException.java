// Stand-in for the maker's message-security library: a Widevine crypto operation failed.
package com.netflix.msl;

public class WidevineContextException extends RuntimeException {
    public WidevineContextException(String message, Throwable cause) { super(message, cause); }
}
