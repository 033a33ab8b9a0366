package network;

/** Carries the message layer's exchanges over HTTP (DefaultHttpHandler). */
public interface HttpTransport {
}
