package app.cache.model;

import app.config.ErrorCodeBase;
import app.msl.core.ExecutionContext;
import app.msl.crypto.ChannelInfo;
import app.msl.io.ParsedPayload;
import com.netflix.msl.MslEncodingException;
import com.netflix.msl.io.MslEncoderException;

/** A service token: named data the backend hands out, optionally bound to a master token and a user-id token. */
public final class CacheRecord {
    static String tokenDataKey;
    static String nameKey;
    static String masterSerialNumberKey;
    static String userSerialNumberKey;

    static {
        initStrings(false);
    }

    public static void initStrings(boolean force) {
        if (force)
            initStrings(false);
        tokenDataKey = EncodedToken.xorDecode("");
        nameKey = EncodedToken.xorDecode("");
        masterSerialNumberKey = EncodedToken.xorDecode("");
        userSerialNumberKey = EncodedToken.xorDecode("");
    }

    public final String name;
    public final long entryId;
    public final long contentId;
    public final CacheEntry entry;
    public final ContentEntry content;
    public final ChannelInfo channel;
    public final ParsedPayload payload;

    public CacheRecord(ExecutionContext ctx, ParsedPayload payload, CacheEntry entry, ContentEntry content, ChannelInfo channel)
            throws MslEncodingException {
        this.payload = payload;
        this.entry = entry;
        this.content = content;
        this.channel = channel;
        try {
            ParsedPayload tokenData = ctx.extras().parse(payload.getBytes(tokenDataKey));
            this.name = tokenData.getString(nameKey);
            this.entryId = tokenData.has(masterSerialNumberKey) ? tokenData.getLong(masterSerialNumberKey) : -1;
            this.contentId = tokenData.has(userSerialNumberKey) ? tokenData.getLong(userSerialNumberKey) : -1;
        } catch (MslEncoderException e) {
            throw new MslEncodingException(ErrorCodeBase.ENCODING_ERROR, String.valueOf(payload), e);
        }
    }

    /** Bound to a master token (and it is the one it names). */
    public boolean isEntryBound() {
        return entryId != -1 && (entry == null || entry.id == entryId);
    }

    /** Bound to a user-id token (and it is the one it names). */
    public boolean isContentBound() {
        return contentId != -1 && (content == null || content.serialNumber == contentId);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CacheRecord)) return false;
        CacheRecord other = (CacheRecord) o;
        return name.equals(other.name) && entryId == other.entryId && contentId == other.contentId;
    }

    @Override
    public int hashCode() {
        return name.hashCode() ^ Long.valueOf(entryId).hashCode() ^ Long.valueOf(contentId).hashCode();
    }

    @Override
    public String toString() {
        return String.valueOf(payload);
    }
}
