package app.listener;

import app.cache2.BaseCache;
import app.config.Envelope;
import app.cache2.RsaKeyStore;
import app.crypto.Certificate;
import app.http.RequestBody;
import app.msl.AgentRegistry;
import app.net.HeaderCollector;
import app.net.Listener;
import app.runtime.ClientContext;
import listener.AgentCompanion;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.atomic.AtomicBoolean;

/** The message-layer configuration a request is sent with: client context, header listener, the sender and what it sends under. */
public abstract class ApiConfig implements AgentCompanion, SessionStore, Certificate {
    public ClientContext clientContext;
    public HeaderCollector headerCollector;
    public AgentRegistry httpHandler = new AgentRegistry();
    public Object endpoint;
    public Listener encoderFormat;
    public Object deviceAuth;
    public BaseCache cache;
    public RsaKeyStore rsaKeyStore;
    public final AtomicBoolean loggedOut = new AtomicBoolean();
    /** The profile's envelope that the token cache last restored, until an account sync takes it. */
    public final PendingProfile pendingProfile = new PendingProfile();

    public final class PendingProfile {
        public Envelope get() {
            return cache == null ? null : cache.envelope;
        }

        public void clear() {
            if (cache != null) cache.envelope = null;
        }
    }

    // Drops what the configuration keeps of the signed-in session (the message client's key entries).
    public void clearSession() {
    }

    public Object getAuthProvider() {
        return deviceAuth;
    }

    // The request goes to the url it names, or to a path given in place of the payload type resolved against it.
    public URL buildUrl(Object payloadType, String reference) {
        try {
            if (payloadType instanceof String) {
                return new URL(new URL(reference), (String) payloadType);
            }
            return new URL(reference);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public RequestBody buildBody(byte[] payload, String userId, Certificate certificate, boolean authenticate, boolean encrypt) {
        return new RequestBody(Boolean.TRUE, Boolean.valueOf(encrypt), Boolean.FALSE, userId, null,
                authenticate ? certificate : null, payload, null, this, Boolean.FALSE, Boolean.valueOf(encrypt),
                Boolean.TRUE, false, encoderFormat, true, 0);
    }
}
