package http;

/** Carries the message layer's HTTP exchanges (DefaultHttpHandler). */
public interface HttpHandler {
}
