// Stand-in for the maker's forked Volley: sends one request and returns its answer.
package com.netflix.android.volley;

public interface Network {
    NetworkResponse performRequest(Request<?> request) throws VolleyError;
}
