// Stand-in for the maker's message-security library: the server answered with an error header (kept in a).
package com.netflix.msl;

public class MslErrorException extends Exception {
    public final Object a;

    public MslErrorException(Object errorHeader) {
        super(String.valueOf(errorHeader));
        this.a = errorHeader;
    }
}
