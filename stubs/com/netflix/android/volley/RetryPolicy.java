// Stand-in for the maker's forked Volley: how a request is retried.
package com.netflix.android.volley;

public interface RetryPolicy {
    int getCurrentTimeout();

    int getCurrentRetryCount();

    void retry(VolleyError error) throws VolleyError;
}
