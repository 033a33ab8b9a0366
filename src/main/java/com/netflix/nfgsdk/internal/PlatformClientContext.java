package com.netflix.nfgsdk.internal;

import android.content.Context;

import com.google.gson.Gson;
import com.netflix.mediaclient.ui.api.SdkUiApi;

public interface PlatformClientContext {

    Context getContext();

    String getPackageName();

    Integer getVersionCode();

    String getSessionToken();

    long getStartTime();

    Gson getGson();

    SdkUiApi getUiImpl();

    /** Tag of the locale the app's resources are in (language, then country). */
    String getLocale();
}
