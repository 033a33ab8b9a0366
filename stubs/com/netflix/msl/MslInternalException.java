// Stand-in for the maker's message-security library: a programming error inside the message layer.
package com.netflix.msl;

public class MslInternalException extends RuntimeException {
    public MslInternalException(String message) { super(message); }

    public MslInternalException(String message, Throwable cause) { super(message, cause); }
}
