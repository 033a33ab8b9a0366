// Stand-in for the maker's forked Volley: a request of the queue (only the members the library calls).
package com.netflix.android.volley;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;

public abstract class Request<T> implements Comparable<Request<T>> {
    public enum Priority { LOW, NORMAL, HIGH, IMMEDIATE }

    private final int method;
    private RetryPolicy retryPolicy = new DefaultRetryPolicy();
    private boolean shouldCache = true;
    private volatile boolean canceled;
    private boolean responseDelivered;
    private Integer sequence;
    private RequestQueue requestQueue;

    public Request(int method) {
        this.method = method;
    }

    public int getMethod() { return method; }

    public Object getTag() { return null; }

    public int getTrafficStatsTag() { return 0; }

    public abstract String getUrl();

    public String getCacheKey() { return method + ":" + getUrl(); }

    public void setRedirectUrl(String redirectUrl) {}

    // Resolves a redirect location against the url it came from.
    public static String resolveUrl(String url, String redirectUrl) {
        if (url == null) return redirectUrl;
        try {
            return new URL(new URL(url), redirectUrl).toString();
        } catch (MalformedURLException e) {
            return redirectUrl;
        }
    }

    public RetryPolicy getRetryPolicy() { return retryPolicy; }

    public void setRetryPolicy(RetryPolicy retryPolicy) { this.retryPolicy = retryPolicy; }

    public int getTimeoutMs() { return retryPolicy.getCurrentTimeout(); }

    public void setShouldCache(boolean shouldCache) { this.shouldCache = shouldCache; }

    public boolean shouldCache() { return shouldCache; }

    public void cancelRequest() { canceled = true; }

    public boolean isCanceled() { return canceled; }

    public Priority getPriority() { return Priority.NORMAL; }

    public Map<String, String> getHeaders() throws AuthFailureError { return Collections.emptyMap(); }

    public Map<String, String> getParams() throws AuthFailureError { return null; }

    public String getParamsEncoding() { return "UTF-8"; }

    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=" + getParamsEncoding();
    }

    public byte[] getBody() throws AuthFailureError {
        Map<String, String> params = getParams();
        if (params == null || params.isEmpty()) return null;
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (sb.length() > 0) sb.append('&');
                sb.append(URLEncoder.encode(e.getKey(), getParamsEncoding())).append('=')
                        .append(URLEncoder.encode(e.getValue(), getParamsEncoding()));
            }
            return sb.toString().getBytes(getParamsEncoding());
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    public abstract Response<T> parseNetworkResponse(NetworkResponse response);

    public VolleyError parseNetworkError(VolleyError error) { return error; }

    public abstract void deliverResult(T response);

    public void deliverError(VolleyError error) {}

    void setRequestQueue(RequestQueue queue) { this.requestQueue = queue; }

    void setSequence(int sequence) { this.sequence = sequence; }

    void markDelivered() { responseDelivered = true; }

    boolean hasHadResponseDelivered() { return responseDelivered; }

    void finish() {
        if (requestQueue != null) requestQueue.finish(this);
    }

    @Override
    public int compareTo(Request<T> other) {
        Priority left = getPriority();
        Priority right = other.getPriority();
        return left == right ? sequence - other.sequence : right.ordinal() - left.ordinal();
    }
}
