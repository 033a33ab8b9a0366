package app.deviceauth;

import app.runtime.Endpoint;

// The endpoint that the message layer sends to.
public final class ConnectionEndpoint {
    public final Endpoint endpoint;

    public ConnectionEndpoint(Endpoint endpoint) {
        this.endpoint = endpoint;
    }

    public final Endpoint getEndpoint() {
        return endpoint;
    }
}
