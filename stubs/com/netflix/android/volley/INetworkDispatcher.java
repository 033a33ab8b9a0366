// Stand-in for the maker's forked Volley: a worker thread that sends requests of the network queue.
package com.netflix.android.volley;

public interface INetworkDispatcher {
    void start();

    void quit();
}
