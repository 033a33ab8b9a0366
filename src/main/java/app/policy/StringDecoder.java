package app.policy;

/** The client's token policy: it issues no tokens itself; they come from the backend. */
public final class StringDecoder implements Policy {
}
