package app.cache2;

import com.netflix.mediaclient.util.PrefsUtils;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Set;

import app.auth.ValueUtils;
import codec.Base64Codec;
import codec.Codecs;
import app.deviceauth.ClientConfigHolder;
import app.deviceauth.DeviceAuthProvider;
import json.JsonArray;
import json.JsonObject2;
import json.JsonReader2;
import app.listener.EcKeyStoreContract;
import app.runtime.ClientContext;
import app.runtime.ConnectionInfo;
import app.runtime.Endpoint;
import app.runtime.TargetHolder;
import app.runtime.TargetKind;

// Manages elliptic curve public keys
public final class EcKeyStore implements EcKeyStoreContract {

    // Backing map storing loaded public keys by identifier
    public final HashMap publicKeys;

    // Backing map storing encoded public keys to persist
    public final HashMap pendingKeys;

    // Backing map storing private keys by identifier
    public final HashMap privateKeys;

    // Provider of the current target endpoint
    public final ConnectionInfo settings;

    // Context holder used to access preference storage
    public final ClientContext prefs;

    // Key factory for EC public keys
    public final KeyFactory keyFactory;

    // Adds or updates a public key, optionally persisting it
    public final void putPublicKey(String id, String encodedKey, boolean save) {
        byte[] data = ((Base64Codec) Codecs.base64).decodeBytes(encodedKey);
        X509EncodedKeySpec spec = new X509EncodedKeySpec(data);
        PublicKey key;
        try {
            key = keyFactory.generatePublic(spec);
        } catch (InvalidKeySpecException e) {
            throw new IllegalArgumentException(keySpecError, e);
        }
        if (!(key instanceof ECPublicKey)) {
            throw new IllegalArgumentException(notEcKeyError);
        }
        publicKeys.put(id, key);
        if (!save || ValueUtils.isBlank(id) || ValueUtils.isBlank(encodedKey))
            return;
        TargetHolder contextHolder = ((DeviceAuthProvider) settings).contextHolder.getTargetHolder();
        Endpoint target = contextHolder.findTarget(TargetKind.b);
        if (target != null && target.role.name().equals(id))
            return;
        pendingKeys.put(id, encodedKey);
        try {
            save();
        } catch (Throwable th) {
        }
    }

    // Persists pending keys to preference storage as JSON
    @Override
    public final synchronized void save() {
        JsonObject2 root = new JsonObject2();
        JsonArray arr = new JsonArray();
        for (String id : (Set<String>) pendingKeys.keySet()) {
            String key = (String) pendingKeys.get(id);
            JsonObject2 entry = new JsonObject2();
            entry.put(id, keyField);
            entry.put(key, valueField);
            arr.values.add(entry);
        }
        root.put(arr, rootTag);
        String json = root.toString();
        PrefsUtils.putString(((ClientConfigHolder) prefs).context, prefsKey, json);
    }

    // Returns the private key stored for the requested identifier
    public final synchronized PrivateKey getPrivateKey(String name) {
        return (PrivateKey) privateKeys.get(name);
    }

    // Attempts to load stored key material
    public final void load() {
        try {
            String json = PrefsUtils.getString2(((ClientConfigHolder) prefs).context, prefsKey, null);
            if (ValueUtils.isBlank(json))
                return;
            JsonObject2 root = new JsonObject2(new JsonReader2(json));
            JsonArray arr = root.getArray(rootTag);
            if (arr == null)
                return;
            for (int i = 0; i < arr.values.size(); i++) {
                JsonObject2 entry = arr.getJsonObject(i);
                String id = entry.getString(keyField, "");
                String key = entry.getString(valueField, "");
                putPublicKey(id, key, false);
                pendingKeys.put(id, key);
            }
        } catch (Throwable th) {
        }
    }

    // Creates the key factory and loads stored keys
    public EcKeyStore(ConnectionInfo settings, ClientContext prefs) {
        this.publicKeys = new HashMap();
        this.pendingKeys = new HashMap();
        this.privateKeys = new HashMap();
        this.settings = settings;
        this.prefs = prefs;
        try {
            this.keyFactory = KeyFactory.getInstance(keyAlgorithm);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(algorithmError, e);
        }
        load();
    }

    // Decodes an encoded string constant
    public static String decode(String encoded) {
        if (keyTable == null) {
            keyTable = new char[32767];
            int idx = 3;
            for (int i = 0; i < 32767; i++) {
                idx = (idx + (idx ^ i) + 69) % 63;
                keyTable[i] = (char) idx;
            }
        }
        char[] out = new char[encoded.length()];
        char[] in = encoded.toCharArray();
        int i = 0;
        while (i < encoded.length()) {
            out[i] = (char) (out[i] + (char) (in[i] ^ keyTable[i]));
            i++;
        }
        return new String(out);
    }

    // Table used for string decoding
    public static char[] keyTable;

    // Initializes resource string constants
    public static void initStrings(boolean reinit) {
        if (reinit)
            initStrings(false);
        algorithmError = decode("");
        prefsKey = decode("");
        rootTag = decode("");
        keyField = decode("");
        keySpecError = decode("");
        valueField = decode("");
        keyAlgorithm = decode("");
        notEcKeyError = decode("");
    }

    // Key factory algorithm name
    static String keyAlgorithm;

    // Identifier used to retrieve stored key material
    static String prefsKey;

    // Storage field holding the key identifier
    static String keyField;

    // Storage field holding the key value
    static String valueField;

    // Root array key used within storage for retrieval
    static String rootTag;

    // Algorithm failure string
    static String algorithmError;

    // Key specification failure string
    static String keySpecError;

    // Invalid EC key failure string
    static String notEcKeyError;

    static {
        initStrings(false);
    }
}
