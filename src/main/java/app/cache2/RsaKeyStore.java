package app.cache2;

import com.netflix.mediaclient.util.PrefsUtils;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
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
import app.listener.RsaKeyStoreContract;
import app.runtime.ClientContext;
import app.runtime.ConnectionInfo;
import app.runtime.Endpoint;
import app.runtime.TargetHolder;
import app.runtime.TargetKind;

// Implements persistent storage and retrieval of RSA public keys
public final class RsaKeyStore implements RsaKeyStoreContract {

    // In-memory cache of loaded public keys
    public final HashMap publicKeys;

    // In-memory cache of encoded public keys to persist
    public final HashMap pendingKeys;

    // In-memory cache of private keys
    public final HashMap privateKeys;

    // Provider of the current target endpoint
    public final ConnectionInfo settings;

    // Context holder used to access preference storage
    public final ClientContext prefs;

    // Key factory for RSA public keys
    public final KeyFactory keyFactory;

    // Insert or update a public key and persist it
    public final synchronized void putPublicKey(String id, String encodedKey) {
        putPublicKey(id, encodedKey, true);
    }

    // Insert or update a public key in the in-memory cache, optionally persisting it
    public final void putPublicKey(String id, String encodedKey, boolean save) {
        byte[] data = ((Base64Codec) Codecs.base64).decodeBytes(encodedKey);
        X509EncodedKeySpec spec = new X509EncodedKeySpec(data);
        PublicKey key;
        try {
            key = keyFactory.generatePublic(spec);
        } catch (InvalidKeySpecException e) {
            throw new IllegalArgumentException(keySpecError, e);
        }
        if (!(key instanceof RSAPublicKey)) {
            throw new IllegalArgumentException(notRsaKeyError);
        }
        publicKeys.put(id, key);
        if (!save || ValueUtils.isBlank(id) || ValueUtils.isBlank(encodedKey))
            return;
        ConnectionInfo settings = this.settings;
        TargetHolder contextHolder = ((DeviceAuthProvider) settings).contextHolder.getTargetHolder();
        Endpoint target = contextHolder.findTarget(TargetKind.a);
        if (target != null && target.role.name().equals(id))
            return;
        pendingKeys.put(id, encodedKey);
        try {
            save();
        } catch (Throwable th) {
        }
    }

    // Persist pending RSA keys to shared preferences storage
    @Override
    public final synchronized void save() {
        JsonObject2 root = new JsonObject2();
        JsonArray arr = new JsonArray();
        for (String id : (Set<String>) pendingKeys.keySet()) {
            String value = (String) pendingKeys.get(id);
            JsonObject2 entry = new JsonObject2();
            entry.put(id, keyField);
            entry.put(value, valueField);
            arr.values.add(entry);
        }
        root.put(arr, rootTag);
        String json = root.toString();
        PrefsUtils.putString(((ClientConfigHolder) prefs).context, rsaPrefsKey, json);
    }

    // Retrieve a private RSA key by identifier from the in-memory cache
    public final synchronized PrivateKey getPrivateKey(String name) {
        return (PrivateKey) privateKeys.get(name);
    }

    // Load persisted RSA keys from shared preferences into memory
    public final void load() {
        try {
            String json = PrefsUtils.getString2(((ClientConfigHolder) prefs).context, rsaPrefsKey, null);
            if (ValueUtils.isBlank(json))
                return;
            JsonObject2 root = new JsonObject2(new JsonReader2(json));
            JsonArray arr = root.getArray(rootTag);
            if (arr == null)
                return;
            for (int i = 0; i < arr.values.size(); i++) {
                JsonObject2 entry = arr.getJsonObject(i);
                String id = entry.getString(keyField, "");
                String value = entry.getString(valueField, "");
                putPublicKey(id, value, false);
            }
        } catch (Throwable th) {
        }
    }

    // Initialize key storage and preload stored RSA keys
    public RsaKeyStore(ConnectionInfo syncobject, ClientContext context) {
        this.publicKeys = new HashMap();
        this.pendingKeys = new HashMap();
        this.privateKeys = new HashMap();
        this.settings = syncobject;
        this.prefs = context;
        try {
            this.keyFactory = KeyFactory.getInstance(rsaAlgorithm);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(keyFactoryError, e);
        }
        load();
    }

    // Initialize string resources
    public static void initStrings(boolean reinit) {
        if (reinit)
            initStrings(false);
        keyField = EcKeyStore.decode("");
        rootTag = EcKeyStore.decode("");
        keySpecError = EcKeyStore.decode("");
        rsaAlgorithm = EcKeyStore.decode("");
        keyFactoryError = EcKeyStore.decode("");
        notRsaKeyError = EcKeyStore.decode("");
        valueField = EcKeyStore.decode("");
        rsaPrefsKey = EcKeyStore.decode("");
    }

    // Identifier string for the entry field
    static String keyField;

    // Identifier string for the root JSON array
    static String rootTag;

    // Error message when key spec conversion fails
    static String keySpecError;

    // RSA algorithm identifier
    static String rsaAlgorithm;

    // Error message when an RSA key factory cannot be created
    static String keyFactoryError;

    // Error message raised when provided key material is not an RSA key
    static String notRsaKeyError;

    // Identifier string for the entry value
    static String valueField;

    // String used as shared preference key for RSA key storage
    static String rsaPrefsKey;

    static {
        initStrings(false);
    }
}
