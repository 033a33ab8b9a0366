// Stand-in for the maker's forked Volley: a cache that keeps nothing.
package com.netflix.android.volley.toolbox;

import com.netflix.android.volley.Cache;

public class NoCache implements Cache {
    @Override
    public Entry get(String key) { return null; }

    @Override
    public void put(String key, Entry entry) {}

    @Override
    public void initialize() {}

    @Override
    public void remove(String key) {}

    @Override
    public void clear() {}
}
