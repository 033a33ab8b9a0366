package com.netflix.mediaclient.util;

import android.content.Context;

import app.storage.SecretStore;

/** Gives the process's {@link SecretStore} the application's private storage to keep its secrets in. */
public final class ContextStore {
    public ContextStore(Context context) {
        SecretStore.instance.attach(context.getApplicationContext());
    }
}
