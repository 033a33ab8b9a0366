package app.keyexchange;

/** The server's side of a Widevine key exchange: the ids of the encryption and signature keys and the key response. */
public class KeyMaterialSpec {
    private final byte[] encryptionKeyId;
    private final byte[] signatureKeyId;
    private final byte[] keyResponse;

    public KeyMaterialSpec(byte[] encryptionKeyId, byte[] signatureKeyId, byte[] keyResponse) {
        this.encryptionKeyId = encryptionKeyId;
        this.signatureKeyId = signatureKeyId;
        this.keyResponse = keyResponse;
    }

    public final byte[] encryptionKeyBytes() {
        return encryptionKeyId;
    }

    public final byte[] signatureKeyBytes() {
        return signatureKeyId;
    }

    public final byte[] nonce() {
        return keyResponse;
    }
}
