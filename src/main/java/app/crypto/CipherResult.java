package app.crypto;

/** A user-authentication factory: serves one user-authentication scheme. */
public abstract class CipherResult {
    public final CipherSpec scheme;

    protected CipherResult(CipherSpec scheme) {
        this.scheme = scheme;
    }
}
