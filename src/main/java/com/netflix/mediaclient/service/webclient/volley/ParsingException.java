package com.netflix.mediaclient.service.webclient.volley;

import com.netflix.android.volley.VolleyError;

public class ParsingException extends VolleyError {
    public ParsingException() {
    }
}
