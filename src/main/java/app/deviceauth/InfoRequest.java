package app.deviceauth;

import app.drm.ErrorHandler;
import app.listener.ApiConfig;
import app.volley.GraphQLModuleKey;
import app.volley.VolleyRequestAgent;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.nfgsdk.internal.PlatformClientContext;

/** The licence agent's message-layer configuration: what requests of the network agent's queue are sent with. */
public final class InfoRequest extends ApiConfig {
    public final PlatformClientContext platformContext;
    public final UserAgent userAgent;
    public final GraphQLModuleKey source;
    public final ErrorHandler errorHandler;
    public final Object storage;

    public InfoRequest(PlatformClientContext platformContext, UserAgent userAgent, GraphQLModuleKey source,
                       ErrorHandler errorHandler, Object storage) {
        this.platformContext = platformContext;
        this.userAgent = userAgent;
        this.source = source;
        this.errorHandler = errorHandler;
        this.storage = storage;
        this.clientContext = new ClientConfigHolder(new ServiceUrlBuilder(source), ((VolleyRequestAgent) source).contextStore,
                userAgent, platformContext.getContext(), errorHandler);
    }
}
