package app.http;

import app.crypto.Certificate;
import app.listener.SessionStore;
import app.msl.HeaderSet;
import app.net.Listener;

/** What one message carries and how it is to be sent (built by MslOptionsBuilder). */
public final class RequestBody {
    public final Boolean includeSignature;
    public final Boolean includeEncryption;
    public final Boolean compressionEnabled;
    public final String userId;
    public final HeaderSet messageCapabilities;
    public final Certificate keyRequestData;
    public final byte[] payload;
    public final String serviceToken;
    public final SessionStore peerToken;
    public final Boolean nonReplayable;
    public final Boolean encrypted;
    public final Boolean integrityProtected;
    public final boolean isHandshake;
    public final Listener encoderFormat;
    public final boolean isRequest;
    public final int indent;

    public RequestBody(Boolean includeSignature, Boolean includeEncryption, Boolean compressionEnabled, String userId,
                       HeaderSet messageCapabilities, Certificate keyRequestData, byte[] payload, String serviceToken,
                       SessionStore peerToken, Boolean nonReplayable, Boolean encrypted, Boolean integrityProtected,
                       boolean isHandshake, Listener encoderFormat, boolean isRequest, int indent) {
        this.includeSignature = includeSignature;
        this.includeEncryption = includeEncryption;
        this.compressionEnabled = compressionEnabled;
        this.userId = userId;
        this.messageCapabilities = messageCapabilities;
        this.keyRequestData = keyRequestData;
        this.payload = payload;
        this.serviceToken = serviceToken;
        this.peerToken = peerToken;
        this.nonReplayable = nonReplayable;
        this.encrypted = encrypted;
        this.integrityProtected = integrityProtected;
        this.isHandshake = isHandshake;
        this.encoderFormat = encoderFormat;
        this.isRequest = isRequest;
        this.indent = indent;
    }
}
