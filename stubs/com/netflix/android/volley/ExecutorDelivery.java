// Stand-in for the maker's forked Volley: delivers answers on the thread of a Handler (the main looper).
package com.netflix.android.volley;

import android.os.Handler;

import java.util.concurrent.Executor;

public class ExecutorDelivery implements ResponseDelivery {
    private final Executor poster;

    public ExecutorDelivery(final Handler handler) {
        poster = handler::post;
    }

    @Override
    public void postResponse(Request<?> request, Response<?> response) {
        request.markDelivered();
        poster.execute(() -> deliver(request, response));
    }

    @Override
    public void postError(Request<?> request, VolleyError error) {
        poster.execute(() -> deliver(request, new Response<>(error)));
    }

    @SuppressWarnings("unchecked")
    private static <T> void deliver(Request<T> request, Response<?> response) {
        if (request.isCanceled()) {
            request.finish();
            return;
        }
        if (response.isSuccess()) {
            request.deliverResult((T) response.result);
        } else {
            request.deliverError(response.error);
        }
        request.finish();
    }
}
