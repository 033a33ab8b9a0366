package com.netflix.mediaclient.util;

import app.session.ErrorStatus;
import com.netflix.android.volley.VolleyError;
import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.service.webclient.volley.StatusCodeError;

/** Turns a failed request of the queue into the status its caller is told. */
public final class ConditionalNodeRefAdapter {
    private ConditionalNodeRefAdapter() {
    }

    public static ErrorStatus toErrorStatus(VolleyError error) {
        StatusCode code = error instanceof StatusCodeError ? ((StatusCodeError) error).statusCode : StatusCode.NETWORK_ERROR;
        ErrorStatus status = new ErrorStatus(code);
        status.message = error.getMessage();
        status.failed = true;
        return status;
    }
}
