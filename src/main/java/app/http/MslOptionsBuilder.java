/*
 * Collects the options for one outgoing request through chained setters and passes them all in a
 * single call to the RequestBody constructor. Each setter stores its argument and returns the same
 * builder, so setters can be called in any order before build. toString prints every option after
 * a label from the static label fields, which initStrings fills once when the class loads.
 */
package app.http;

import app.crypto.Certificate;

import app.msl.HeaderSet;

import java.util.Arrays;

import app.net.Listener;

import app.listener.SessionStore;

import app.sections.TextCodec;

/**
 * build reads the current field values each time, so one builder can produce several RequestBody
 * objects, and each reflects the setter calls made before it.
 */
public class MslOptionsBuilder {

    /**
     * Labels that toString prints before each option; initStrings assigns them and every instance
     * shares them.
     */
    static String nonReplayableLabel;
    static String isRequestLabel;
    static String encryptionLabel;
    static String serviceTokenLabel;
    static String integrityProtectedLabel;
    static String encoderFormatLabel;
    static String messageCapabilitiesLabel;
    static String compressionLabel;
    static String keyRequestDataLabel;
    static String signatureLabel;
    static String userIdLabel;
    static String indentLabel;
    static String payloadLabel;
    static String encryptedLabel;
    static String peerTokenLabel;

    /**
     * Options that are never set keep Java defaults: null for the Boolean and object fields, false
     * for isRequest and isHandshake, and 0 for indent.
     */
    private int indent;
    private Boolean integrityProtected;
    private Boolean encrypted;
    private String serviceToken;
    private Boolean nonReplayable;
    private boolean isRequest;
    private Listener encoderFormat;
    private HeaderSet messageCapabilities;
    private Boolean compressionEnabled;
    private Certificate keyRequestData;
    private String userId;
    private Boolean includeSignature;
    /**
     * Keeps the caller's array reference without copying it, so changes the caller makes before
     * build show up in the request.
     */
    private byte[] payload;
    private boolean isHandshake;
    private Boolean includeEncryption;
    private SessionStore peerToken;

    static {
        initStrings(false);
    }

    /**
     * Arguments go to RequestBody in this fixed positional order; adding or reordering an option
     * means keeping this list aligned with the constructor's parameters.
     */
    public RequestBody build() {
        return new RequestBody(this.includeSignature, this.includeEncryption, this.compressionEnabled,
                this.userId, this.messageCapabilities, this.keyRequestData, this.payload,
                this.serviceToken, this.peerToken, this.nonReplayable, this.encrypted,
                this.integrityProtected, this.isHandshake, this.encoderFormat, this.isRequest, this.indent);
    }

    @Override
    public String toString() {
        // Each label is appended just before its value, and the payload goes through
        // Arrays.toString so its bytes print as numbers. The finished builder, the indent and a
        // closing '}' are then passed to TextCodec.appendAndBuild.
        return TextCodec.appendAndBuild(new StringBuilder(signatureLabel).append(this.includeSignature)
                .append(encryptionLabel).append(this.includeEncryption)
                .append(compressionLabel).append(this.compressionEnabled)
                .append(userIdLabel).append(this.userId)
                .append(messageCapabilitiesLabel).append(this.messageCapabilities)
                .append(keyRequestDataLabel).append(this.keyRequestData)
                .append(payloadLabel).append(Arrays.toString(this.payload))
                .append(serviceTokenLabel).append(this.serviceToken)
                .append(peerTokenLabel).append(this.peerToken)
                .append(nonReplayableLabel).append(this.nonReplayable)
                .append(encryptedLabel).append(this.encrypted)
                .append(integrityProtectedLabel).append(this.integrityProtected)
                .append(encoderFormatLabel).append(this.encoderFormat)
                .append(isRequestLabel).append(this.isRequest)
                .append(indentLabel), this.indent, '}');
    }

    /**
     * The indent is forwarded unchanged by build and is also handed to TextCodec.appendAndBuild by
     * toString.
     */
    public MslOptionsBuilder setIndent(int indentSize) {
        MslOptionsBuilder builder = this;
        MslOptionsBuilder aBuilder = builder;
        aBuilder.indent = indentSize;
        return builder;
    }

    /**
     * Stores the capability set by reference; a later change to that set is seen by build.
     */
    public MslOptionsBuilder setMessageCapabilities(HeaderSet mslCapabilities) {
        MslOptionsBuilder builder = this;
        MslOptionsBuilder aBuilder = builder;
        aBuilder.messageCapabilities = mslCapabilities;
        return builder;
    }

    public MslOptionsBuilder setIncludeSignature(Boolean includeHeaderSignature) {
        MslOptionsBuilder builder = this;
        MslOptionsBuilder aBuilder = builder;
        aBuilder.includeSignature = includeHeaderSignature;
        return builder;
    }

    public MslOptionsBuilder setEncoderFormat(Listener encoderFormat) {
        MslOptionsBuilder builder = this;
        MslOptionsBuilder aBuilder = builder;
        aBuilder.encoderFormat = encoderFormat;
        return builder;
    }

    public MslOptionsBuilder setPeerToken(SessionStore peerToken) {
        MslOptionsBuilder builder = this;
        MslOptionsBuilder aBuilder = builder;
        aBuilder.peerToken = peerToken;
        return builder;
    }

    /**
     * The same array object is later passed to RequestBody, without copying.
     */
    public MslOptionsBuilder setPayload(byte[] payload) {
        MslOptionsBuilder builder = this;
        MslOptionsBuilder aBuilder = builder;
        aBuilder.payload = payload;
        return builder;
    }

    public MslOptionsBuilder setKeyRequestData(Certificate keyRequestData) {
        MslOptionsBuilder builder = this;
        MslOptionsBuilder aBuilder = builder;
        aBuilder.keyRequestData = keyRequestData;
        return builder;
    }

    public MslOptionsBuilder setUserId(String userId) {
        MslOptionsBuilder builder = this;
        MslOptionsBuilder aBuilder = builder;
        aBuilder.userId = userId;
        return builder;
    }

    /**
     * The static initializer calls this with false; true assigns every label twice and ends with
     * the same values.
     */
    public static void initStrings(boolean reinit) {
        if (reinit) {
            initStrings(false);
        }
        nonReplayableLabel = StringDecoder.decodeString("");
        isRequestLabel = StringDecoder.decodeString("");
        encryptionLabel = StringDecoder.decodeString("");
        serviceTokenLabel = StringDecoder.decodeString("");
        integrityProtectedLabel = StringDecoder.decodeString("");
        encoderFormatLabel = StringDecoder.decodeString("");
        messageCapabilitiesLabel = StringDecoder.decodeString("");
        compressionLabel = StringDecoder.decodeString("");
        keyRequestDataLabel = StringDecoder.decodeString("");
        signatureLabel = StringDecoder.decodeString("");
        userIdLabel = StringDecoder.decodeString("");
        indentLabel = StringDecoder.decodeString("");
        payloadLabel = StringDecoder.decodeString("");
        encryptedLabel = StringDecoder.decodeString("");
        peerTokenLabel = StringDecoder.decodeString("");
    }

    /**
     * Starts with every option at its default.
     */
    public MslOptionsBuilder() {
        super();
    }

    public MslOptionsBuilder setEncrypted(Boolean enableEncryption) {
        MslOptionsBuilder builder = this;
        MslOptionsBuilder aBuilder = builder;
        aBuilder.encrypted = enableEncryption;
        return builder;
    }

    public MslOptionsBuilder setCompressionEnabled(Boolean enableCompression) {
        MslOptionsBuilder builder = this;
        MslOptionsBuilder aBuilder = builder;
        aBuilder.compressionEnabled = enableCompression;
        return builder;
    }

    public MslOptionsBuilder setNonReplayable(Boolean isNonReplayable) {
        MslOptionsBuilder builder = this;
        MslOptionsBuilder aBuilder = builder;
        aBuilder.nonReplayable = isNonReplayable;
        return builder;
    }

    /**
     * The Boolean argument is unboxed into the primitive isHandshake field, so passing null throws
     * NullPointerException.
     */
    public MslOptionsBuilder setHandshake(Boolean isHandshakeRequest) {
        MslOptionsBuilder builder = this;
        MslOptionsBuilder aBuilder = builder;
        aBuilder.isHandshake = isHandshakeRequest;
        return builder;
    }

    /**
     * Unlike setRequest and setHandshake, this field stays a Boolean, so null is kept and passed
     * on to RequestBody.
     */
    public MslOptionsBuilder setIntegrityProtected(Boolean enableIntegrityProtection) {
        MslOptionsBuilder builder = this;
        MslOptionsBuilder aBuilder = builder;
        aBuilder.integrityProtected = enableIntegrityProtection;
        return builder;
    }

    /**
     * The Boolean argument is unboxed into the primitive isRequest field, so passing null throws
     * NullPointerException.
     */
    public MslOptionsBuilder setRequest(Boolean isRequest) {
        MslOptionsBuilder builder = this;
        MslOptionsBuilder aBuilder = builder;
        aBuilder.isRequest = isRequest;
        return builder;
    }
}
