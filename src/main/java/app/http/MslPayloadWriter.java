/*
 * Converts the two kinds of message header into JSON objects, reading each field and storing it
 * under a key from the static key strings. writeMessage picks writeBody or writeHeaderData by the
 * header's runtime type. Both call writeUserAuth for the authentication block, and writeBody calls
 * toEncodedJson for nested objects that serialize themselves. The cryptoContext given to the
 * constructor goes to every nested encoding, and initKeys fills the key names and the charset name
 * once, when the class loads.
 */
package app.http;

import app.cache.model.CacheEntry;
import app.cache.model.CacheRecord;
import app.cache.model.ContentEntry;

import app.crypto.Certificate;

import com.netflix.msl.MslCryptoException;
import com.netflix.msl.io.MslEncoderException;

import encoding.AgentProvider;
import encoding.AgentProviderImpl;
import encoding.CloudSaveUploader;
import encoding.InfoRequest;

import app.msl.entityauth.AuthData;

import app.msl.EncryptedHeader;
import app.msl.HeaderSet;
import header.MessageBody;
import app.msl.MessageHeader;
import header.UserIdentity;

import json.JsonArray;
import json.JsonObject2;
import json.JsonReader2;

import java.nio.charset.Charset;
import java.util.Date;
import java.util.Iterator;
import java.util.Set;

import peer.CertificateEntry;
import peer.PeerEntry;

/**
 * Every method reads its input objects without changing them; all output lives in JSON objects
 * created inside each call.
 */
public final class MslPayloadWriter implements HeaderSet {

    /**
     * Shared by all instances; some keys, such as issuedAtKey, timestampKey and serialNumberKey,
     * are reused in more than one section.
     */
    static String issuedAtKey;
    static String masterTokenEntryKey;
    static String renewalWindowKey;
    static String isEncryptedKey;
    static String unassignedKey;
    static String hasDataKey;
    /**
     * Names the charset used to turn encoded bytes and record payloads back into text.
     */
    static String charsetName;
    static String primaryKey;
    static String serialNumberKey;
    static String isHandshakeKey;
    static String sequenceNumberKey;
    static String userIdentityKey;
    static String sequenceIdKey;
    static String expirationKey;
    static String isTrustedKey;
    static String userDataKey;
    static String headerKey;
    static String errorMarker;
    static String signatureKey;
    static String errorKey;
    static String payloadIdKey;
    static String messageIdKey;
    static String payloadTypeKey;
    static String entityIdKey;
    static String priorityKey;
    static String certificatesKey;
    static String keyIdKey;
    static String timestampKey;
    static String tokenDataKey;
    static String tokenKey;
    static String userAuthKey;
    static String isRevokedKey;
    static String peerKey;
    static String userIdKey;
    static String emptyPayloadKey;
    static String hasUserKey;
    static String payloadKey;
    static String notBeforeKey;
    static String keysKey;
    static String recipientsKey;

    /**
     * Set once by the constructor and passed to getAuthData and to every toByteArray call made
     * through toEncodedJson.
     */
    public final AgentProvider cryptoContext;

    static {
        initKeys(false);
    }

    /**
     * JsonObject2.put takes the value first and the key second, everywhere in this class.
     */
    public final void writeHeaderData(String str, EncryptedHeader encryptedHeader) {
        JsonObject2 jSONObject = new JsonObject2();
        JsonObject2 jsonObj = jSONObject;
        String headerKeyLabel = headerKey;
        jsonObj.put((Object) encryptedHeader.sessionId, headerKeyLabel);
        String msgIdKeyLabel = messageIdKey;
        // The header's sequenceNumber goes under messageIdKey and its messageId under
        // serialNumberKey; anyone changing these lines has to keep this pairing.
        int seqNumValue = encryptedHeader.sequenceNumber;
        jsonObj.put(new Integer(seqNumValue), msgIdKeyLabel);
        String serialKeyLabel = serialNumberKey;
        long messageIdValue = encryptedHeader.messageId;
        jsonObj.put(new Long(messageIdValue), serialKeyLabel);
        String priorityKeyLabel = priorityKey;
        jsonObj.put(encryptedHeader.priority, priorityKeyLabel);
        String primaryKeyLabel = primaryKey;
        jsonObj.put((Object) encryptedHeader.userId, primaryKeyLabel);
        String expirationKeyLabel = expirationKey;
        // nonReplayableId counts seconds and Date needs milliseconds, so 1700000000 becomes
        // 1700000000000; a null id stores null.
        jsonObj.put(encryptedHeader.nonReplayableId != null
                ? new Date(encryptedHeader.nonReplayableId.longValue() * 1000L) : null, expirationKeyLabel);
        writeUserAuth(jsonObj, encryptedHeader.identity);
        String typeKeyLabel = payloadTypeKey;
        jsonObj.put((Object) str, typeKeyLabel);
        jsonObj.toString(4);
    }

    /**
     * MessageBody is tested first, so a class that is both kinds is written as a body. Any other
     * type produces no JSON, and every Throwable from either writer is caught and discarded here.
     */
    public final void writeMessage(String str, MessageHeader messageHeader) {
        try {
            if (messageHeader instanceof MessageBody) {
                writeBody(str, (MessageBody) messageHeader);
            } else if (messageHeader instanceof EncryptedHeader) {
                writeHeaderData(str, (EncryptedHeader) messageHeader);
            } else {
                messageHeader.getClass().toString();
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Does nothing for null authData. Otherwise the value under errorKey is either a nested object
     * with the scheme name, identity and encoded auth data, or the errorMarker string when
     * encoding fails.
     */
    public final void writeUserAuth(JsonObject2 jSONObject, AuthData authData) {
        final int base = 0;
        if (authData != null) {
            try {
                if (base != 0) {
                    throw ((MslCryptoException) null);
                }
                JsonObject2 innerJson = new JsonObject2();
                JsonObject2 dataJson = innerJson;
                String userDataKeyLabel = userDataKey;
                dataJson.put((Object) authData.scheme.name, userDataKeyLabel);
                String entityKeyLabel = entityIdKey;
                dataJson.put((Object) authData.getIdentity(), entityKeyLabel);
                String keyIdKeyLabel = keyIdKey;
                // getAuthData with the JSON format can throw MslCryptoException or
                // MslEncoderException, and the catch below turns either one into the marker.
                dataJson.put(authData.getAuthData(cryptoContext, InfoRequest.JSON), keyIdKeyLabel);
                jSONObject.put(dataJson, errorKey);
            } catch (MslCryptoException | MslEncoderException e2) {
                String errorLabel = errorKey;
                String errorPayload = errorMarker;
                jSONObject.put((Object) errorPayload, errorLabel);
            }
        }
    }

    /**
     * Adds the cache entry, key request certificate, content entry, user identity, trusted
     * certificate and peer entry sections only when the matching field is non-null. recipients
     * must be non-null because it is iterated without a check. An MslEncoderException from a
     * nested encoding ends the method and is caught by writeMessage.
     */
    public final void writeBody(String str, MessageBody body) throws MslEncoderException {
        JsonObject2 jSONObject = new JsonObject2();
        JsonObject2 bodyJson = jSONObject;
        writeUserAuth(jSONObject, body.authData);
        CacheEntry cacheEntry = body.cacheEntry;
        boolean hasCache = cacheEntry != null;
        if (hasCache) {
            JsonObject2 cacheJson = new JsonObject2();
            String entityLabel = entityIdKey;
            cacheJson.put((Object) cacheEntry.entityId, entityLabel);
            String signatureLabel = signatureKey;
            cacheJson.put(cacheEntry.signature, signatureLabel);
            String windowLabel = renewalWindowKey;
            // The renewal window is stored as Date.toString() text, while issuedAt just below is
            // stored as a Date object; both are seconds multiplied by 1000.
            Date renewDate = new Date(cacheEntry.renewalWindow * 1000L);
            String windowDateStr = renewDate.toString();
            cacheJson.put((Object) windowDateStr, windowLabel);
            String tokenDataLabel = tokenDataKey;
            cacheJson.put(cacheEntry.tokenData, tokenDataLabel);
            String issuedLabel = issuedAtKey;
            Date issuedDate = new Date(cacheEntry.issuedAt * 1000L);
            cacheJson.put(issuedDate, issuedLabel);
            String sequenceIdLabel = sequenceIdKey;
            long sequenceIdVal = cacheEntry.sequenceId;
            cacheJson.put(new Long(sequenceIdVal), sequenceIdLabel);
            String tokenLabel = tokenKey;
            cacheJson.put(cacheEntry.token, tokenLabel);
            String notBeforeLabel = notBeforeKey;
            long notBeforeValue = cacheEntry.notBefore;
            // notBefore is stored as its raw long, with no conversion to a date.
            cacheJson.put(new Long(notBeforeValue), notBeforeLabel);
            bodyJson.put(cacheJson, masterTokenEntryKey);
        }
        Certificate cert = body.certificate;
        boolean hasKeyRequest = cert != null;
        if (hasKeyRequest) {
            // The certificate serializes itself through toEncodedJson with cryptoContext, and its
            // parsed JSON is nested under keysKey.
            JsonObject2 certJson = toEncodedJson(cert, cryptoContext);
            String keysLabel = keysKey;
            bodyJson.put(certJson, keysLabel);
        }
        ContentEntry contentEntry = body.contentEntry;
        boolean hasContentEntry = contentEntry != null;
        if (hasContentEntry) {
            JsonObject2 entryJson = new JsonObject2();
            String seqNumLabel = sequenceNumberKey;
            long seqNumValue = contentEntry.sequenceNumber;
            entryJson.put(new Long(seqNumValue), seqNumLabel);
            String issuedLabel = issuedAtKey;
            // As with the cache entry, issuedAt and renewalWindow are seconds, so 60 becomes a
            // Date 60000 milliseconds after the epoch.
            Date issuedDate = new Date(contentEntry.issuedAt * 1000L);
            entryJson.put(issuedDate, issuedLabel);
            String tokenDataLabel = tokenDataKey;
            entryJson.put(contentEntry.tokenData, tokenDataLabel);
            String windowLabel = renewalWindowKey;
            Date windowDate = new Date(contentEntry.renewalWindow * 1000L);
            entryJson.put(windowDate, windowLabel);
            String timestampLabel = timestampKey;
            long timestampValue = contentEntry.timestamp;
            entryJson.put(new Long(timestampValue), timestampLabel);
            String userAuthLabel = userAuthKey;
            bodyJson.put(entryJson, userAuthLabel);
        }
        String handshakeLabel = isHandshakeKey;
        boolean isHandshake = body.handshake;
        Boolean handshakeBool = isHandshake ? Boolean.TRUE : Boolean.FALSE;
        bodyJson.put(handshakeBool, handshakeLabel);
        String hasUserLabel = hasUserKey;
        boolean bodyHasUser;
        // hasUser is true when a cache entry exists or the auth scheme encrypts. When cacheEntry
        // is null this reads body.authData directly, so authData must then be non-null, unlike in
        // writeUserAuth.
        if (body.cacheEntry == null && !body.authData.scheme.encrypts) {
            bodyHasUser = false;
        } else {
            bodyHasUser = true;
        }
        Boolean hasUserBool = bodyHasUser ? Boolean.TRUE : Boolean.FALSE;
        bodyJson.put(hasUserBool, hasUserLabel);
        String revokedLabel = isRevokedKey;
        boolean isRevoked = body.revoked;
        Boolean revokedValue = isRevoked ? Boolean.TRUE : Boolean.FALSE;
        bodyJson.put(revokedValue, revokedLabel);
        String serialLabel = serialNumberKey;
        long serialValue = body.serialNumber;
        bodyJson.put(new Long(serialValue), serialLabel);
        String userIdLabel = userIdKey;
        bodyJson.put(body.userId, userIdLabel);
        UserIdentity userIdentity = body.userIdentity;
        boolean hasUserIdentity = userIdentity != null;
        if (hasUserIdentity) {
            JsonObject2 identityJson = toEncodedJson(userIdentity, cryptoContext);
            String identityLabel = userIdentityKey;
            bodyJson.put(identityJson, identityLabel);
        }
        // Each element is cast to CertificateEntry, so a set holding another type throws
        // ClassCastException, which ends the write.
        Set trustedEntries = body.certificates;
        boolean hasTrusted = trustedEntries != null;
        if (hasTrusted) {
            JsonArray jsonArray = new JsonArray();
            JsonArray arrayBuilder = jsonArray;
            Iterator certEntryIterator = trustedEntries.iterator();
            while (certEntryIterator.hasNext()) {
                JsonObject2 entryJson = toEncodedJson((CertificateEntry) certEntryIterator.next(), cryptoContext);
                JsonArray jsonArray2 = arrayBuilder;
                // Adds directly to the array's values list, keeping the set's iteration order.
                jsonArray2.values.add(entryJson);
            }
            String certsLabel = certificatesKey;
            bodyJson.put(arrayBuilder, certsLabel);
        }
        PeerEntry peerEntry = body.peerEntry;
        boolean hasPeerEntry = peerEntry != null;
        if (hasPeerEntry) {
            JsonObject2 peerJson = toEncodedJson(peerEntry, cryptoContext);
            String peerLabel = peerKey;
            bodyJson.put(peerJson, peerLabel);
        }
        Set recipientEntries = body.recipients;
        JsonArray jsonArray2 = new JsonArray();
        Iterator recipientIterator = recipientEntries.iterator();
        while (recipientIterator.hasNext()) {
            // Every recipient is cast to CacheRecord and becomes one JSON object in the recipients
            // array.
            CacheRecord record = (CacheRecord) recipientIterator.next();
            JsonObject2 recordJson = new JsonObject2();
            String trustedLabel = isTrustedKey;
            boolean isTrusted = record.trusted;
            Boolean trustedBool = isTrusted ? Boolean.TRUE : Boolean.FALSE;
            recordJson.put(trustedBool, trustedLabel);
            String hasDataLabel = hasDataKey;
            byte[] payloadData = record.data;
            boolean hasData = payloadData != null;
            Boolean hasDataBool = hasData ? Boolean.TRUE : Boolean.FALSE;
            recordJson.put(hasDataBool, hasDataLabel);
            String encryptedLabel = isEncryptedKey;
            boolean isEncrypted = record.encrypted;
            Boolean encryptedBool = isEncrypted ? Boolean.TRUE : Boolean.FALSE;
            recordJson.put(encryptedBool, encryptedLabel);
            String unassignedLabel = unassignedKey;
            long recordTimestamp = record.timestamp;
            long recordSequence = record.sequenceNumber;
            // A record counts as unassigned only when timestamp and sequenceNumber are both -1; a
            // single -1 gives false.
            boolean isUnassigned = recordTimestamp == -1L && recordSequence == -1L;
            Boolean unassignedBool = isUnassigned ? Boolean.TRUE : Boolean.FALSE;
            recordJson.put(unassignedBool, unassignedLabel);
            String emptyPayloadLabel = emptyPayloadKey;
            byte[] payloadBytes = record.data;
            // Null data gives hasData false and emptyPayload false; new byte[0] gives hasData true
            // and emptyPayload true; only a non-empty array also gets payload text below.
            boolean isEmptyPayload = false;
            if (payloadBytes != null && payloadBytes.length == 0) {
                isEmptyPayload = true;
            }
            Boolean emptyPayloadBool = isEmptyPayload ? Boolean.TRUE : Boolean.FALSE;
            recordJson.put(emptyPayloadBool, emptyPayloadLabel);
            String timestampLabel = timestampKey;
            long timestampValue = record.timestamp;
            recordJson.put(new Long(timestampValue), timestampLabel);
            String payloadIdLabel = payloadIdKey;
            recordJson.put((Object) record.payloadId, payloadIdLabel);
            byte[] payloadBody = record.data;
            if (payloadBody != null && payloadBody.length > 0) {
                String payloadLabel = payloadKey;
                String charsetName = MslPayloadWriter.charsetName;
                // Charset.forName throws for an unknown or illegal name, which aborts the body
                // write through writeMessage's catch.
                Charset payloadCharset = Charset.forName(charsetName);
                String payloadStr = new String(payloadBody, payloadCharset);
                recordJson.put((Object) payloadStr, payloadLabel);
            }
            jsonArray2.values.add(recordJson);
        }
        String recipientsLabel = recipientsKey;
        // The recipients array is always written, and it is empty when the set is empty.
        bodyJson.put(jsonArray2, recipientsLabel);
        String typeLabel = payloadTypeKey;
        // The caller's type string is the last key written.
        bodyJson.put((Object) str, typeLabel);
        bodyJson.toString(4);
    }

    /**
     * The provider becomes the cryptoContext for all encodings done by this writer.
     */
    public MslPayloadWriter(AgentProviderImpl agentProvider) {
        this.cryptoContext = agentProvider;
    }

    /**
     * Has the object serialize itself to JSON bytes with the given provider, decodes those bytes
     * with charsetName and parses the text into a new JsonObject2. The result is a parsed
     * snapshot, not a live view of the object.
     */
    public static JsonObject2 toEncodedJson(CloudSaveUploader zenvaDexUploader, AgentProvider agentProvider) throws MslEncoderException {
        byte[] encodeToJson = zenvaDexUploader.toByteArray(agentProvider, InfoRequest.JSON);
        int marker = JsonObject2.marker;
        Charset charset = Charset.forName(charsetName);
        String jsonString = new String(encodeToJson, charset);
        JsonReader2 reader = new JsonReader2(jsonString);
        JsonObject2 rootObj = new JsonObject2(reader);
        JsonObject2 result = rootObj;
        return result;
    }

    /**
     * The static initializer calls this with false; true assigns every key twice and ends with the
     * same values.
     */
    public static void initKeys(boolean reinit) {
        if (reinit) {
            initKeys(false);
        }
        issuedAtKey = StringDecoder.decodeString("");
        masterTokenEntryKey = StringDecoder.decodeString("");
        renewalWindowKey = StringDecoder.decodeString("");
        isEncryptedKey = StringDecoder.decodeString("");
        unassignedKey = StringDecoder.decodeString("");
        hasDataKey = StringDecoder.decodeString("");
        charsetName = StringDecoder.decodeString("");
        primaryKey = StringDecoder.decodeString("");
        serialNumberKey = StringDecoder.decodeString("");
        isHandshakeKey = StringDecoder.decodeString("");
        sequenceNumberKey = StringDecoder.decodeString("");
        userIdentityKey = StringDecoder.decodeString("");
        sequenceIdKey = StringDecoder.decodeString("");
        expirationKey = StringDecoder.decodeString("");
        isTrustedKey = StringDecoder.decodeString("");
        userDataKey = StringDecoder.decodeString("");
        headerKey = StringDecoder.decodeString("");
        errorMarker = StringDecoder.decodeString("");
        signatureKey = StringDecoder.decodeString("");
        errorKey = StringDecoder.decodeString("");
        payloadIdKey = StringDecoder.decodeString("");
        messageIdKey = StringDecoder.decodeString("");
        payloadTypeKey = StringDecoder.decodeString("");
        entityIdKey = StringDecoder.decodeString("");
        priorityKey = StringDecoder.decodeString("");
        certificatesKey = StringDecoder.decodeString("");
        keyIdKey = StringDecoder.decodeString("");
        timestampKey = StringDecoder.decodeString("");
        tokenDataKey = StringDecoder.decodeString("");
        tokenKey = StringDecoder.decodeString("");
        userAuthKey = StringDecoder.decodeString("");
        isRevokedKey = StringDecoder.decodeString("");
        peerKey = StringDecoder.decodeString("");
        userIdKey = StringDecoder.decodeString("");
        emptyPayloadKey = StringDecoder.decodeString("");
        hasUserKey = StringDecoder.decodeString("");
        payloadKey = StringDecoder.decodeString("");
        notBeforeKey = StringDecoder.decodeString("");
        keysKey = StringDecoder.decodeString("");
        recipientsKey = StringDecoder.decodeString("");
    }
}
