package com.netflix.mediaclient.util;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Set;

/** The form parameters of a message-layer request, kept in a plain map. */
public class NonCancellableBlock extends AbstractMap<String, String> {
    public final HashMap<String, String> backingMap = new HashMap<>();

    @Override
    public Set<Entry<String, String>> entrySet() {
        return backingMap.entrySet();
    }

    @Override
    public String put(String key, String value) {
        return backingMap.put(key, value);
    }
}
