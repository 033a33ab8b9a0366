package com.netflix.mediaclient.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

// Collects preference keys to drop and edits, then writes them in one commit.
public final class PrefsEditor {
    public final SharedPreferences.Editor sharedEditor;
    private final List<String> keys = new ArrayList<>();

    public PrefsEditor(Context context) {
        this.sharedEditor = context.getSharedPreferences(PrefsUtils.prefsName, Context.MODE_PRIVATE).edit();
    }

    public void addKey(String key) {
        keys.add(key);
    }

    public boolean commit() {
        for (String key : keys) {
            sharedEditor.remove(key);
        }
        return sharedEditor.commit();
    }
}
