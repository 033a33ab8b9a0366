package app.net;

/** An answer a RequestContext keeps by its stream, to read its headers later (HttpResponse2). */
public interface ResponseEntry {
}
