// Stand-in for the maker's forked Volley: worker thread answering from the cache or passing requests to the network queue.
package com.netflix.android.volley;

import android.os.Process;

import java.util.concurrent.BlockingQueue;

public class CacheDispatcher extends Thread {
    private final BlockingQueue<Request<?>> cacheQueue;
    private final BlockingQueue<Request<?>> networkQueue;
    private final Cache cache;
    private final ResponseDelivery delivery;
    public volatile boolean quit;

    public CacheDispatcher(BlockingQueue<Request<?>> cacheQueue, BlockingQueue<Request<?>> networkQueue,
                           Cache cache, ResponseDelivery delivery) {
        this.cacheQueue = cacheQueue;
        this.networkQueue = networkQueue;
        this.cache = cache;
        this.delivery = delivery;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        cache.initialize();
        while (true) {
            Request<?> request;
            try {
                request = cacheQueue.take();
            } catch (InterruptedException e) {
                if (quit) return;
                continue;
            }
            if (request.isCanceled()) {
                request.finish();
                continue;
            }
            Cache.Entry entry = cache.get(request.getCacheKey());
            if (entry == null || entry.isExpired()) {
                networkQueue.add(request);
                continue;
            }
            Response<?> response = request.parseNetworkResponse(
                    new NetworkResponse(200, entry.data, entry.responseHeaders, 0));
            if (response != null && response.isSuccess()) {
                delivery.postResponse(request, response);
            } else {
                networkQueue.add(request);
            }
        }
    }
}
