package http;

import com.netflix.android.volley.Cache;
import com.netflix.android.volley.INetworkDispatcher;
import com.netflix.android.volley.Network;
import com.netflix.android.volley.NetworkDispatcher;
import com.netflix.android.volley.Request;
import com.netflix.android.volley.ResponseDelivery;

import java.util.concurrent.BlockingQueue;

/** Makes the network agent's queue workers. */
public final class RequestFormatterHolder implements com.netflix.android.volley.NetworkDispatcherFactory {
    @Override
    public INetworkDispatcher create(BlockingQueue<Request<?>> networkQueue, Network network, Cache cache,
                                     ResponseDelivery delivery, String name) {
        return new NetworkDispatcher(networkQueue, network, cache, delivery, name);
    }
}
