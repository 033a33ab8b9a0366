package app.runtime;

/** The client side of the message layer: what it runs on and where it sends (ClientConfigHolder). */
public interface ClientContext {
}
