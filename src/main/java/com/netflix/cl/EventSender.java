package com.netflix.cl;

import com.netflix.cl.model.envelope.LoggingEnvelope;

/** Takes the envelopes the Logger fills (the app's event cache). */
public interface EventSender {
    void sendEvent(LoggingEnvelope envelope);

    void postEnvelope(LoggingEnvelope envelope, String extra);
}
