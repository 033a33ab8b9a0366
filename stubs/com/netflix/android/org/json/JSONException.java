// Stand-in for the maker's fork of org.json: the error of a malformed JSON text.
package com.netflix.android.org.json;

public class JSONException extends RuntimeException {
    public JSONException(String message) { super(message); }

    public JSONException(String message, Throwable cause) { super(message, cause); }

    public JSONException(Throwable cause) { super(cause); }
}
