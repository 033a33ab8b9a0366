package app.listener;

/** A store of the RSA keys entities authenticate with; kept across runs. */
public interface RsaKeyStoreContract {
    /** Writes the keys added since the last save to storage. */
    void save();
}
