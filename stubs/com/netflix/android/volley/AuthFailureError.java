// Stand-in for the maker's forked Volley: the server refused the credentials (401/403).
package com.netflix.android.volley;

public class AuthFailureError extends VolleyError {
    public AuthFailureError() {}

    public AuthFailureError(NetworkResponse response) { super(response); }
}
