package com.netflix.mediaclient.service.webclient.volley;

import app.config3.ApiUrlBuilder;
import com.netflix.android.volley.Request;
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.servicemgr.NetflixDataRequest;
import app.netcache.LazyLogFlusher;

/** A plain HTTPS request of the network agent's queue. */
public abstract class HttpsVolleyRequest<T> extends Request<T> implements NetflixDataRequest {
    public DeviceAuthAgent deviceAuthAgent;
    public LazyLogFlusher platformRegistry;
    public UserAgent userAgent;
    public ApiUrlBuilder urlBuilder;

    public HttpsVolleyRequest(int method) {
        super(method);
    }

    public void setUrlBuilder(ApiUrlBuilder urlBuilder) {
        this.urlBuilder = urlBuilder;
    }
}
