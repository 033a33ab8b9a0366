package app.deviceauth;

import android.content.Context;
import app.drm.DefaultCryptoSession;
import app.drm.ErrorHandler;
import app.runtime.ClientContext;
import app.session.AccountState;
import app.url.UrlProvider;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.service.user.UserAgent;

import java.util.Map;

/** The client side of the message layer: the service address builder, the backend endpoint, the user agent that signs out, the app context and the error handler. */
public final class ClientConfigHolder implements ClientContext {
    public final ServiceUrlBuilder urlBuilder;
    public final UrlProvider endpoint;
    public final UserAgent mslClient;
    public final Context context;
    public final ErrorHandler errorHandler;
    public AccountState accountState;

    public ClientConfigHolder(ServiceUrlBuilder urlBuilder, UrlProvider endpoint, UserAgent mslClient, Context context,
                              ErrorHandler errorHandler) {
        this.urlBuilder = urlBuilder;
        this.endpoint = endpoint;
        this.mslClient = mslClient;
        this.context = context;
        this.errorHandler = errorHandler;
    }

    /** Records an event of the message layer (a logout, a diagnostics report) with its data and properties. */
    public void logEvent(String name, Object data, Map<String, String> properties) {
        Log.debug(ClientConfigHolder.class.getSimpleName(), "%s %s %s", name, data, properties);
    }

    private CryptoContextDelegate defaultCipher;

    /** The Widevine cipher of the message layer's keys. */
    public synchronized CryptoContextDelegate defaultCipher() {
        if (defaultCipher == null) {
            defaultCipher = new CryptoContextDelegate(new DefaultCryptoSession());
        }
        return defaultCipher;
    }

    /** The cipher of the given name, or null when no cipher has it. */
    public CryptoContextDelegate cipherFor(String name) {
        CryptoContextDelegate cipher = defaultCipher();
        return cipher.getName().equals(name) ? cipher : null;
    }
}
