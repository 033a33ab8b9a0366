package crypto;

/** What an RSA crypto context does: by default it signs and verifies, and data passes unencrypted. */
public enum Count {
    DEFAULT
}
