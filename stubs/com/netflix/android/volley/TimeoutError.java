// Stand-in for the maker's forked Volley: the server did not answer in time.
package com.netflix.android.volley;

public class TimeoutError extends VolleyError {
    public TimeoutError(Throwable cause) { super(cause); }
}
