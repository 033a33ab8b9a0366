package app.drm;

/** The Widevine key session of the message layer. */
public final class DefaultCryptoSession extends CryptoSession {
    public DefaultCryptoSession() {
        super(1);
    }
}
