package app.config;

/** A compression a message may be sent with. */
public enum CacheMode {
    PRIMARY,
    SECONDARY
}
