package app.certificate;

import app.cache.model.CacheEntry;
import app.cache.model.ContentEntry;
import app.crypto.Certificate;

/** User authentication data made of a stored session's kind and detail (see {@code app.config.Envelope}). */
public final class ProfileSnapshot implements Certificate {
    public final CacheEntry kind;
    public final ContentEntry detail;

    public ProfileSnapshot(CacheEntry kind, ContentEntry detail) {
        this.kind = kind;
        this.detail = detail;
    }
}
