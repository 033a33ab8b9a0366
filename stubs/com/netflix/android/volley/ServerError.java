// Stand-in for the maker's forked Volley: the server answered with an error status.
package com.netflix.android.volley;

public class ServerError extends VolleyError {
    public ServerError(NetworkResponse response) { super(response); }
}
