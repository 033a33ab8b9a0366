package com.netflix.mediaclient.util;

import android.content.Context;

import java.util.Map;

/** Adds the client's language to the headers of a message-layer request. */
public final class AchievementFetchResult {
    private AchievementFetchResult() {
    }

    public static void outputs(Context context, Map<String, String> headers, String label, String language) {
        if (!StringUtils.isBlank(language)) {
            headers.put(label, language);
        }
    }
}
