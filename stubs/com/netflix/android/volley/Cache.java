// Stand-in for the maker's forked Volley: the response cache.
package com.netflix.android.volley;

import java.util.Map;

public interface Cache {
    Entry get(String key);

    void put(String key, Entry entry);

    void initialize();

    void remove(String key);

    void clear();

    class Entry {
        public byte[] data;
        public Map<String, String> responseHeaders;
        public long ttl;

        public boolean isExpired() { return ttl < System.currentTimeMillis(); }
    }
}
