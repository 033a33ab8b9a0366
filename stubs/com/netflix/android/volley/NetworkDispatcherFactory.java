// Stand-in for the maker's forked Volley: makes the queue's network worker threads.
package com.netflix.android.volley;

import java.util.concurrent.BlockingQueue;

public interface NetworkDispatcherFactory {
    INetworkDispatcher create(BlockingQueue<Request<?>> networkQueue, Network network, Cache cache,
                              ResponseDelivery delivery, String name);
}
