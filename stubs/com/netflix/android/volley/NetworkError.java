// Stand-in for the maker's forked Volley: the request could not reach the server.
package com.netflix.android.volley;

public class NetworkError extends VolleyError {
    public NetworkError(Throwable cause) { super(cause); }
}
