// Stand-in for the maker's message-security library: encoding or parsing a message object failed.
package com.netflix.msl.io;

public class MslEncoderException extends Exception {
    public MslEncoderException(String message) { super(message); }

    public MslEncoderException(String message, Throwable cause) { super(message, cause); }
}
