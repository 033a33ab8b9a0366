package http;

/** The HTTP handler the network agent gives to the message layer. */
public class DefaultHttpHandler implements HttpHandler, network.HttpTransport {
}
