package app.netcache;

/** Holds the event cache's envelopes in memory. */
public final class EnvelopeBuffer {
}
