package app.listener;

import app.config.ServerConfig;
import app.cache2.ManifestCache;
import app.deviceauth.ClientConfigHolder;
import app.deviceauth.DeviceAuthProvider;
import app.deviceauth.InfoRequest;
import app.msl.io.PayloadCodec;
import app.net.HeaderCollector;
import json.JsonObject2;
import keystore.KeyEntryStore;

import java.util.Base64;

/** The message client of the licence agent: its key store, the requests it builds and the attempts made with them. */
public class MslClient extends ApiConfig {
    public final DeviceAuthProvider agentProvider;
    public final InfoRequest config;
    public final KeyEntryStore store = new KeyEntryStore();
    public int attempt;
    public Throwable lastError;

    public MslClient(DeviceAuthProvider agentProvider, InfoRequest config) {
        this.agentProvider = agentProvider;
        this.config = config;
        this.clientContext = config.clientContext;
        this.headerCollector = new HeaderCollector(agentProvider);
        this.httpHandler = config.httpHandler;
        this.endpoint = config.endpoint;
        this.encoderFormat = config.encoderFormat;
        this.deviceAuth = agentProvider;
        ClientConfigHolder holder = (ClientConfigHolder) clientContext;
        ManifestCache manifestCache = new ManifestCache(holder.context, holder, new PayloadCodec());
        manifestCache.loadConfig(new SessionBuilder().build());
        this.cache = manifestCache;
    }

    @Override
    public void clearSession() {
        store.clear();
    }

    public JsonObject2 buildRequest(byte[] payload) {
        JsonObject2 request = new JsonObject2();
        if (payload != null) {
            request.put(Base64.getEncoder().encodeToString(payload), ServerConfig.decodeString(""));
        }
        return request;
    }

    public void onAttempt(int attempt) {
        this.attempt = attempt;
    }

    public void onAttemptsFailed(int attempts, Throwable error) {
        this.attempt = attempts;
        this.lastError = error;
    }
}
