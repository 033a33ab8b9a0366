package app.listener;

/** A store of the EC keys of the message layer; kept across runs. */
public interface EcKeyStoreContract {
    /** Writes the keys added since the last save to storage. */
    void save();
}
