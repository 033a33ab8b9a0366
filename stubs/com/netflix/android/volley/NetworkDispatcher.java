// Stand-in for the maker's forked Volley: worker thread sending the requests of the network queue.
package com.netflix.android.volley;

import android.os.Process;

import java.util.concurrent.BlockingQueue;

public class NetworkDispatcher extends Thread implements INetworkDispatcher {
    private final BlockingQueue<Request<?>> queue;
    private final Network network;
    private final Cache cache;
    private final ResponseDelivery delivery;
    private volatile boolean quit;

    public NetworkDispatcher(BlockingQueue<Request<?>> queue, Network network, Cache cache,
                             ResponseDelivery delivery, String name) {
        super(name);
        this.queue = queue;
        this.network = network;
        this.cache = cache;
        this.delivery = delivery;
    }

    @Override
    public void quit() {
        quit = true;
        interrupt();
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        while (true) {
            Request<?> request;
            try {
                request = queue.take();
            } catch (InterruptedException e) {
                if (quit) return;
                continue;
            }
            processRequest(request);
        }
    }

    private void processRequest(Request<?> request) {
        try {
            if (request.isCanceled()) {
                request.finish();
                return;
            }
            NetworkResponse networkResponse = network.performRequest(request);
            Response<?> response = request.parseNetworkResponse(networkResponse);
            if (response == null) {
                request.finish();
                return;
            }
            if (request.shouldCache() && response.cacheEntry != null) {
                cache.put(request.getCacheKey(), response.cacheEntry);
            }
            if (response.isSuccess()) {
                delivery.postResponse(request, response);
            } else {
                delivery.postError(request, request.parseNetworkError(response.error));
            }
        } catch (VolleyError error) {
            delivery.postError(request, request.parseNetworkError(error));
        } catch (Exception e) {
            delivery.postError(request, new VolleyError(e));
        }
    }
}
