package com.netflix.mediaclient.util;

import android.content.Context;
import android.content.SharedPreferences;

// The app's preferences with one open editor: reads, removals and edits, written out on flush.
public final class ConditionalAdapter {
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    public ConditionalAdapter(Context context) {
        this.preferences = context.getSharedPreferences(PrefsUtils.prefsName, Context.MODE_PRIVATE);
        this.editor = preferences.edit();
    }

    public void remove(String key) {
        editor.remove(key);
    }

    public void flush() {
        editor.apply();
    }
}
