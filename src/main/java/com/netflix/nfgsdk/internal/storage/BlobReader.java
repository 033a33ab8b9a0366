package com.netflix.nfgsdk.internal.storage;

import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

import app.sync.BaseSyncTask;
import app.sync.ProviderPackageStore;

// Reads one blob from the content provider of every game on the device and hands the listener the valid one.
public abstract class BlobReader extends BaseSyncTask {
    public final ResponseCollector<Object> collector;

    public BlobReader(ProviderPackageStore store, NgpStoreApi.NgpStoreReadListener listener) {
        super(store);
        this.collector = new ResponseCollector<>(listener);
    }

    public abstract Object parseBlob(String json);

    public abstract String getStoreKey();

    public final void read() {
        executor.execute(this::queryProviders);
    }

    public final void queryProviders() {
        List<Uri> uris = syncContext.listProviderUris();
        collector.setExpectedCount(uris.size());
        collector.recordStart();
        if (uris.isEmpty()) {
            collector.onTimeout();
            return;
        }
        new Handler(Looper.getMainLooper()).postDelayed(collector::onTimeout, ResponseCollector.timeoutMillis);
        for (Uri uri : uris) {
            executor.execute(() -> queryProvider(uri));
        }
    }

    public final void queryProvider(Uri uri) {
        Object blob = null;
        try (Cursor cursor = context.getContext().getContentResolver().query(uri, new String[]{getStoreKey()}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String json = cursor.getString(0);
                if (json != null) {
                    blob = parseBlob(json);
                }
            }
        } catch (Exception e) {
            blob = null;
        }
        collector.onResponse(uri.getAuthority(), blob);
    }
}
