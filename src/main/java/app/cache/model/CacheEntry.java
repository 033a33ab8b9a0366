package app.cache.model;

import app.msl.core.ExecutionContext;
import app.msl.io.ParsedPayload;
import com.netflix.msl.MslEncodingException;
import app.config.ErrorCodeBase;
import com.netflix.msl.io.MslEncoderException;

/** A master token: the session the backend issued, known by its serial number and renewed under sequence numbers. */
public final class CacheEntry {
    static String tokenDataKey;
    static String serialNumberKey;
    static String sequenceNumberKey;

    static {
        initStrings(false);
    }

    public static void initStrings(boolean force) {
        if (force)
            initStrings(false);
        tokenDataKey = EncodedToken.xorDecode("");
        serialNumberKey = EncodedToken.xorDecode("");
        sequenceNumberKey = EncodedToken.xorDecode("");
    }
    /** Sequence numbers wrap within 0..2^53. */
    static final long MAX_LONG_VALUE = 9007199254740992L;

    public final long id;
    public final long sequenceNumber;
    public final ParsedPayload payload;

    public CacheEntry(ExecutionContext ctx, ParsedPayload payload) throws MslEncodingException {
        this.payload = payload;
        try {
            ParsedPayload tokenData = ctx.extras().parse(payload.getBytes(tokenDataKey));
            this.id = tokenData.getLong(serialNumberKey);
            this.sequenceNumber = tokenData.getLong(sequenceNumberKey);
        } catch (MslEncoderException e) {
            throw new MslEncodingException(ErrorCodeBase.ENCODING_ERROR, String.valueOf(payload), e);
        }
    }

    /** Whether this token renews the other one: same session, later sequence number (allowing for wrap-around). */
    public boolean supersedes(CacheEntry other) {
        if (id != other.id) return false;
        if (sequenceNumber == other.sequenceNumber) return false;
        long cutoff = other.sequenceNumber - MAX_LONG_VALUE + 127;
        if (cutoff >= 0) return sequenceNumber > other.sequenceNumber || sequenceNumber < cutoff;
        return sequenceNumber > other.sequenceNumber && sequenceNumber < cutoff + MAX_LONG_VALUE;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CacheEntry)) return false;
        CacheEntry other = (CacheEntry) o;
        return id == other.id && sequenceNumber == other.sequenceNumber;
    }

    @Override
    public int hashCode() {
        return Long.valueOf(id).hashCode() ^ Long.valueOf(sequenceNumber).hashCode();
    }

    @Override
    public String toString() {
        return String.valueOf(payload);
    }
}
