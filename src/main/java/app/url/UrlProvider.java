package app.url;

import java.net.URL;

/** Gives the backend address (ApiUrlBuilder). */
public interface UrlProvider {
    URL getUrl();
}
