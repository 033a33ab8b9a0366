package app.cache.model;

import app.config.ErrorCodeBase;
import app.msl.core.ExecutionContext;
import app.msl.io.ParsedPayload;
import com.netflix.msl.MslEncodingException;
import com.netflix.msl.io.MslEncoderException;

/** A user-id token: names the user of a session, bound to the master token whose serial number it carries. */
public final class ContentEntry {
    static String tokenDataKey;
    static String masterSerialNumberKey;
    static String serialNumberKey;

    static {
        initStrings(false);
    }

    public static void initStrings(boolean force) {
        if (force)
            initStrings(false);
        tokenDataKey = EncodedToken.xorDecode("");
        masterSerialNumberKey = EncodedToken.xorDecode("");
        serialNumberKey = EncodedToken.xorDecode("");
    }

    /** Serial number of the master token it is bound to. */
    public final long id;
    public final long serialNumber;
    public final CacheEntry entry;
    public final ParsedPayload payload;

    public ContentEntry(ParsedPayload payload, CacheEntry entry, ExecutionContext ctx) throws MslEncodingException {
        this.payload = payload;
        this.entry = entry;
        try {
            ParsedPayload tokenData = ctx.extras().parse(payload.getBytes(tokenDataKey));
            this.id = tokenData.getLong(masterSerialNumberKey);
            this.serialNumber = tokenData.getLong(serialNumberKey);
        } catch (MslEncoderException e) {
            throw new MslEncodingException(ErrorCodeBase.ENCODING_ERROR, String.valueOf(payload), e);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ContentEntry)) return false;
        ContentEntry other = (ContentEntry) o;
        return id == other.id && serialNumber == other.serialNumber;
    }

    @Override
    public int hashCode() {
        return Long.valueOf(id).hashCode() ^ Long.valueOf(serialNumber).hashCode();
    }

    @Override
    public String toString() {
        return String.valueOf(payload);
    }
}
