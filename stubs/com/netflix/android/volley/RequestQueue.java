// Stand-in for the maker's forked Volley: the request queue with its cache and network worker threads.
package com.netflix.android.volley;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class RequestQueue {
    public static final int DEFAULT_NETWORK_THREAD_POOL_SIZE = 4;

    private final AtomicInteger sequenceGenerator = new AtomicInteger();
    private final Set<Request<?>> currentRequests = new HashSet<>();
    public final PriorityBlockingQueue<Request<?>> cacheQueue = new PriorityBlockingQueue<>();
    public final PriorityBlockingQueue<Request<?>> networkQueue = new PriorityBlockingQueue<>();
    public final Cache cache;
    public final Network network;
    public final ResponseDelivery delivery;
    public final INetworkDispatcher[] dispatchers;
    public final NetworkDispatcherFactory dispatcherFactory;
    public CacheDispatcher cacheDispatcher;
    public String name;

    public RequestQueue(Cache cache, Network network, ResponseDelivery delivery, NetworkDispatcherFactory dispatcherFactory) {
        this.cache = cache;
        this.network = network;
        this.delivery = delivery;
        this.dispatcherFactory = dispatcherFactory;
        this.dispatchers = new INetworkDispatcher[DEFAULT_NETWORK_THREAD_POOL_SIZE];
    }

    public <T> Request<T> add(Request<T> request) {
        request.setRequestQueue(this);
        synchronized (currentRequests) {
            currentRequests.add(request);
        }
        request.setSequence(sequenceGenerator.incrementAndGet());
        if (!request.shouldCache()) {
            networkQueue.add(request);
        } else {
            cacheQueue.add(request);
        }
        return request;
    }

    <T> void finish(Request<T> request) {
        synchronized (currentRequests) {
            currentRequests.remove(request);
        }
    }
}
