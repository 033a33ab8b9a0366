// Stand-in for the maker's forked Volley: hands answers and errors back to the requests.
package com.netflix.android.volley;

public interface ResponseDelivery {
    void postResponse(Request<?> request, Response<?> response);

    void postError(Request<?> request, VolleyError error);
}
