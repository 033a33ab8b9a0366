package app.net;

/** An HTTP exchange a RequestContext has open (HttpResponse2). */
public interface NetworkRequest {
}
