/*
 * Restores a cache from a JSON string kept in preferences. loadConfig reads that string and walks
 * its arrays in a fixed order, filling the inherited entries, contentByName, idMappings, records,
 * membersByGroup and groupsById collections and the default envelope. Each stored blob goes
 * through decodePayload, which base64-decodes the text, inflates it when it starts with the gzip
 * magic bytes and passes the result to payloadParser. Later steps resolve ids against earlier ones
 * through findEntryById and scans of contentByName. buildEntry reuses records already collected
 * from the groups array, so both group maps can hold the same instances.
 */
package app.cache2;

import android.content.Context;

import app.cache.model.CacheEntry;
import app.cache.model.CacheRecord;
import app.cache.model.ContentEntry;

import com.netflix.android.org.json.JSONException;
import com.netflix.msl.MslEncodingException;
import com.netflix.msl.io.MslEncoderException;
import com.netflix.mediaclient.util.PrefsUtils;

import app.msl.core.ExecutionContext;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.zip.GZIPInputStream;

import app.config.Envelope;

import app.listener.SessionConfig;

import app.auth.ValueUtils;

import app.auth.Base64Codec;

import app.auth.LogUtil;

import app.deviceauth.ClientConfigHolder;

import app.msl.crypto.ChannelInfo;

import json.JsonArray;
import json.JsonObject2;
import json.JsonReader2;

import app.msl.io.ParsedPayload;

import app.msl.io.PayloadCodec;

/**
 * ManifestCache restores cache entries, content entries and records from the
 * JSON kept in preferences.
 */
public final class ManifestCache extends BaseCache {

    /**
     * Starts at 7889, which equals 0x1ed1, so the XOR test at the end of loadConfig is zero and
     * its block does not run unless this field is assigned elsewhere first.
     */
    public static int guardValue = 7889;

    /**
     * Set by loadConfig before any decoding and passed to every CacheEntry, ContentEntry and
     * CacheRecord built here; it is null until loadConfig has run.
     */
    public ExecutionContext executionContext;

    /**
     * The client context passed here must be a ClientConfigHolder, because loadConfig casts
     * clientContext to read preferences through it.
     */
    public ManifestCache(Context context, ClientConfigHolder ctx, PayloadCodec decoder) {
        super(context, ctx, decoder);
    }

    /**
     * Builds a record from one group-list member and returns an equal record from existing if
     * there is one, so callers get a shared instance. Example: if existing already holds a record
     * equal to the new one, that stored object is returned and the new one is dropped.
     */
    public final CacheRecord buildEntry(ArrayList existing, long groupId, JsonObject2 json)
            throws IOException, MslEncodingException, MslEncoderException {
        // A missing or non-numeric id leaves -1, which findEntryById then searches for like any
        // other id.
        long entryId = -1;
        try { entryId = json.getLong(idKey); } catch (Exception e) { /* ignore */ }

        // Unlike the id, the link field is required: getString is not wrapped in a try, so a
        // missing link propagates out of this method.
        String payload = json.getString(linkKey);
        ParsedPayload parsed = decodePayload(payload);

        // The entry is matched on the member's own id, while the content entry below is matched on
        // the caller's group id.
        CacheEntry entry = findEntryById(entryId);
        // First content entry whose id matches the group id
        ContentEntry content = null;
        for (Iterator it = contentByName.values().iterator(); it.hasNext(); ) {
            ContentEntry candidate = (ContentEntry) it.next();
            if (candidate != null && candidate.id == groupId) {
                candidate.toString();
                content = candidate;
                break;
            }
        }

        // The channel argument is always null for records rebuilt from storage.
        CacheRecord record = new CacheRecord(executionContext, parsed, entry, content, null);
        for (Iterator it = existing.iterator(); it.hasNext(); ) {
            CacheRecord r = (CacheRecord) it.next();
            // Depends on CacheRecord.equals to decide whether two records are the same; the first
            // equal one in list order wins.
            if (r.equals(record)) return r;
        }
        return record;
    }

    /**
     * Linear scan over the keys of the entries map; the first key with a matching id wins, and
     * null keys are skipped.
     */
    public final CacheEntry findEntryById(long id) {
        for (Iterator it = entries.keySet().iterator(); it.hasNext(); ) {
            CacheEntry e = (CacheEntry) it.next();
            if (e != null && e.id == id) { e.toString(); return e; }
        }
        return null;
    }

    /**
     * Converts one stored string into a parsed payload: base64 text becomes bytes, gzip data is
     * inflated, and the bytes go to payloadParser.
     */
    public final ParsedPayload decodePayload(String data) throws IOException, MslEncoderException {
        byte[] bytes;
        // Falls back to the platform default charset only when the configured charset name is not
        // supported.
        try { bytes = data.getBytes(charsetName); }
        catch (UnsupportedEncodingException e) { bytes = data.getBytes(); }
        int byteLen = bytes.length;

        byte[] chunk;

        if (byteLen > bytes.length) {
            Object[] args = new Object[] { Integer.valueOf(bytes.length), Integer.valueOf(0), Integer.valueOf(byteLen) };
            throw new IllegalArgumentException(String.format(lengthMessage, args));
        }
        // An empty string yields an empty byte array that still reaches payloadParser.
        if (byteLen == 0) { chunk = new byte[0]; }
        else {
            // One to three characters cannot form a base64 quad and are rejected with the length
            // appended to the message.
            if (byteLen < 4) {
                throw new IllegalArgumentException(shortInputMessage + byteLen);
            }
            // Decode base64 into raw
            byte[] alphabet = Base64Codec.decodeTable;
            // Upper bound on output size: every four input characters give at most three bytes,
            // for example 8 characters give room for 6 bytes.
            byte[] w = new byte[byteLen * 3 / 4];
            byte[] q = new byte[4];
            int k = 0, n = 0;
            for (int mi = 0; mi < byteLen; mi++) {
                byte bk = bytes[mi];
                byte b1 = alphabet[bk & 255];
                // Table values below -5 mark bytes that may not appear, and the message reports
                // the byte value and its index.
                if (b1 < -5) {
                    Object[] args = new Object[] { Integer.valueOf(bytes[mi] & 255), Integer.valueOf(mi) };
                    throw new IOException(String.format(invalidByteMessage, args));
                }
                // Table values from -5 to -2 are skipped; -1 and above are kept and gathered into
                // groups of four.
                if (b1 >= -1) {
                    q[k++] = bk;
                    if (k > 3) {
                        // decodeQuad returns how many bytes it wrote at offset n, so n ends as the
                        // real decoded length.
                        n += Base64Codec.decodeQuad(q, w, n, 0);
                        // '=' padding ends the input
                        if (bytes[mi] == 61) {
                            break;
                        }
                        // Any characters after the last complete quad are ignored.
                        k = 0;
                    }
                }
            }
            // Trims the oversized work buffer to the n bytes actually written.
            chunk = new byte[n];
            System.arraycopy(w, 0, chunk, 0, n);
        }

        // Check GZIP magic
        if (chunk.length >= 4 && 35615 == ((chunk[1] << 8) & 65280 | chunk[0] & 255)) {
            // 35615 is 0x8B1F, the two gzip magic bytes 0x1F 0x8B read little-endian; the stream
            // is inflated 2048 bytes at a time into memory.
            byte[] buf = new byte[2048];
            ByteArrayOutputStream baos = null;
            GZIPInputStream gzip = null;
            ByteArrayInputStream bais = null;
            try {
                baos = new ByteArrayOutputStream();
                bais = new ByteArrayInputStream(chunk);
                gzip = new GZIPInputStream(bais);
                while (true) {
                    int bytesRead = gzip.read(buf);
                    if (bytesRead < 0) break;
                    baos.write(buf, 0, bytesRead);
                }
                chunk = baos.toByteArray();
            } finally {
                if (baos != null) try { baos.close(); } catch (Exception e) {}
                if (gzip != null) try { gzip.close(); } catch (Exception e) {}
                if (bais != null) try { bais.close(); } catch (Exception e) {}
            }
        }
        return payloadParser.parse(chunk);
    }

    /*
     * Reads the stored JSON from preferences and rebuilds entries, content entries,
     * id mappings, records and groups. If parsing fails, only the default envelope
     * is restored from the newest entry.
     */
    public final synchronized void loadConfig(SessionConfig configState) {
        // The context is stored before anything is parsed because every object rebuilt below
        // receives it.
        if (configState == null) throw new IllegalArgumentException(nullMessage);
        executionContext = configState;
        String LOG = logPrefix;

        String configJson = PrefsUtils.getString2(((ClientConfigHolder) clientContext).context, configKey, null);
        // With no stored JSON nothing is loaded and the existing collections stay as they are.
        if (ValueUtils.isBlank(configJson)) return;

        try {
            LogUtil.log(LOG + configJson.length());
            JsonObject2 root = new JsonObject2(new JsonReader2(new StringReader(configJson)));

            // Entries come first: named entries and groups later look them up by id.
            JsonArray entriesArr = root.optJsonArray(entriesKey);
            if (entriesArr != null) {
                for (int i = 0; i < entriesArr.values.size(); i++) {
                    JsonObject2 ej = entriesArr.getJsonObject(i);
                    ParsedPayload payload = decodePayload(ej.getString(entryDataKey));
                    CacheEntry entry = new CacheEntry(executionContext, payload);
                    app.config.WidevineCryptoContext ctx =
                            new app.config.WidevineCryptoContext(clientContext, executionContext, ej.getJsonObject(dataKey));
                    // Each entry maps to a crypto context built from its own data object.
                    entries.put(entry, ctx);
                    entry.toString();
                    ctx.toString();
                }
            }

            // A missing name becomes a null map key; a later entry with the same name replaces an
            // earlier one.
            JsonArray namedArr = root.optJsonArray(namedEntriesKey);
            if (namedArr != null) {
                for (int i = 0; i < namedArr.values.size(); i++) {
                    JsonObject2 nj = namedArr.getJsonObject(i);
                    String name = nj.optString(nameKey, (String) null);
                    ParsedPayload payload = decodePayload(nj.getString(payloadKey));
                    long entryId = nj.getLong(idKey);
                    ContentEntry ce = new ContentEntry(payload, findEntryById(entryId), executionContext);
                    ce.toString();
                    contentByName.put(name, ce);
                }
            }

            JsonArray mappingArr = root.optJsonArray(mappingKey);
            if (mappingArr != null) {
                for (int i = 0; i < mappingArr.values.size(); i++) {
                    JsonObject2 mj = mappingArr.getJsonObject(i);
                    Long gid = Long.valueOf(mj.getLong(idKey));
                    Long cid = Long.valueOf(mj.getLong(altIdKey));
                    // Maps the value under idKey to the value under altIdKey; a repeated id keeps
                    // the last pair.
                    idMappings.put(gid, cid);
                }
            }

            JsonArray strArr = root.optJsonArray(stringListKey);
            if (strArr != null) {
                for (int i = 0; i < strArr.values.size(); i++) {
                    Object ev = strArr.get(i);
                    // A non-string element throws, which sends the whole load into the fallback
                    // catch below with the collections already partly filled.
                    if ( !(ev instanceof String)) {
                        throw new JSONException(errorPrefix + i + indexSuffix);
                    }
                    ParsedPayload payload = decodePayload((String) ev);
                    // Plain records are not linked to any entry or content entry.
                    CacheRecord rec = new CacheRecord(executionContext, payload, (CacheEntry) null, (ContentEntry) null, (ChannelInfo) null);
                    records.add(rec);
                    rec.toString();
                }
            }

            JsonArray groupsArr = root.optJsonArray(groupsKey);
            // Collects only group members bound to both an entry and a content entry; buildEntry
            // reuses them for the group list.
            ArrayList validEntries = new ArrayList();
            if (groupsArr != null) {
                for (int i = 0; i < groupsArr.values.size(); i++) {
                    JsonObject2 gj = groupsArr.getJsonObject(i);
                    Long gid = Long.valueOf(gj.getLong(idKey));
                    JsonArray membersArr = gj.optJsonArray(membersKey);
                    // The member array is sized for the set up front, so a group without members
                    // throws here and reaches the fallback path.
                    HashSet group = new HashSet(membersArr.values.size());
                    membersByGroup.put(gid, group);

                    for (int mi = 0; mi < membersArr.values.size(); mi++) {
                        JsonObject2 mj = membersArr.getJsonObject(mi);
                        ParsedPayload payload = decodePayload(mj.getString(linkKey));
                        long entryId = -1;
                        try { entryId = mj.getLong(idFieldKey); } catch (Exception e) {}
                        // The entry is looked up by the group id, while the content entry is
                        // matched on the member's id; a member id that is missing or not numeric
                        // stays -1.
                        CacheEntry entry = findEntryById(gid.longValue());
                        // First content entry whose id matches the member id
                        ContentEntry content = null;
                        for (Iterator it = contentByName.values().iterator(); it.hasNext(); ) {
                            ContentEntry candidate = (ContentEntry) it.next();
                            if (candidate == null) {
                                continue;
                            }
                            if (candidate.id == entryId) {
                                candidate.toString();
                                content = candidate;
                                break;
                            }
                        }
                        CacheRecord rec = new CacheRecord(executionContext, payload, entry, content, (ChannelInfo) null);
                        group.add(rec);
                        if (rec.isEntryBound() && rec.isContentBound()) validEntries.add(rec);
                    }
                }
            }

            JsonArray groupsList = root.optJsonArray(groupListKey);
            if (groupsList != null) {
                for (int i = 0; i < groupsList.values.size(); i++) {
                    JsonObject2 gj = groupsList.getJsonObject(i);
                    Long gid = Long.valueOf(gj.getLong(idFieldKey));
                    JsonArray membersArr = gj.optJsonArray(membersKey);
                    HashSet group = new HashSet(membersArr.values.size());
                    groupsById.put(gid, group);

                    for (int mi = 0; mi < membersArr.values.size(); mi++) {
                        JsonObject2 mj = membersArr.getJsonObject(mi);
                        // Passing validEntries lets an equal record from the groups array be
                        // reused instead of a duplicate.
                        CacheRecord rec = buildEntry(validEntries, gid.longValue(), mj);
                        group.add(rec);
                        rec.toString();
                    }
                }
            }

            // Locate the envelope to use on startup
            String defaultKeyValue = PrefsUtils.getString2(((ClientConfigHolder) clientContext).context, defaultKey, null);
            // The default envelope is set only when a default name is stored and both the current
            // entry and its named content entry resolve; otherwise the envelope is left unchanged.
            if (!ValueUtils.isBlank(defaultKeyValue)) {
                CacheEntry defaultEntry = getCurrentEntry();
                ContentEntry defaultCt = findContent(defaultKeyValue);
                if (defaultEntry != null && defaultCt != null) {
                    this.envelope = new Envelope(defaultKeyValue, defaultEntry, defaultCt);
                }
                // Returning here skips the guard check at the end, which runs only when no default
                // name is stored.
                return;
            }
        } catch (Throwable e) {
            // Fallback: restore only the default envelope from the newest entry
            Context prefs = ((ClientConfigHolder) clientContext).context;
            // Without a stored default name there is nothing to restore, so the partly loaded
            // collections are left as they are.
            String fallback = PrefsUtils.getString2(prefs, defaultKey, (String) null);
            if (ValueUtils.isBlank(fallback)) return;

            try {
                // The same stored string is parsed again from scratch, ignoring whatever the
                // failed pass put into the maps.
                JsonObject2 legacyRoot = new JsonObject2(new JsonReader2(new StringReader(configJson)));
                JsonArray entArr = legacyRoot.optJsonArray(entriesKey);
                if (entArr == null) return;

                CacheEntry selected = null;
                for (int i = 0; i < entArr.values.size(); i++) {
                    JsonObject2 ej = entArr.getJsonObject(i);
                    ParsedPayload payload = decodePayload(ej.getString(entryDataKey));
                    CacheEntry fresh = new CacheEntry(executionContext, payload);
                    // Keeps the entry for which supersedes wins; the first decoded entry is the
                    // starting candidate, and entries are not added to the entries map.
                    if (selected == null || fresh.supersedes(selected)) selected = fresh;
                }
                if (selected == null) return;

                ContentEntry ce = null;
                JsonArray nArr = legacyRoot.optJsonArray(namedEntriesKey);
                if (nArr != null) {
                    for (int i = 0; i < nArr.values.size(); i++) {
                        JsonObject2 nj = nArr.getJsonObject(i);
                        String nName = nj.getString(nameKey);
                        ParsedPayload payload = decodePayload(nj.getString(payloadKey));
                        long eid = nj.getLong(idKey);
                        // The named entry must belong to the selected entry and carry the stored
                        // default name; the first such match is used.
                        if (selected.id == eid && fallback.equals(nName)) {
                            ce = new ContentEntry(payload, selected, executionContext);
                            break;
                        }
                    }
                    if (ce != null) {
                        this.envelope = new Envelope(fallback, selected, ce);
                    }
                }
            } catch (Throwable thr) {
                // giveup
            }
            // Errors in the fallback are swallowed, so loadConfig never throws after the null
            // check.
            return;
        }
        // Guard check; skipped while guardValue keeps its initial value
        if ((guardValue ^ 0x1ed1) != 0) {
            int value;
            do {
                value = guardValue;
            } while (value + 39 != 95);
            guardValue = value + value;
        }
    }

    @SuppressWarnings("UnusedDeclaration")
    static String stringListKey, altIdKey, indexSuffix, entryDataKey, idKey, dataKey,
            membersKey, nameKey, defaultKey, configKey, charsetName,
            entriesKey, invalidByteMessage, lengthMessage, payloadKey,
            groupsKey, linkKey, mappingKey, groupListKey, nullMessage,
            logPrefix, errorPrefix, idFieldKey, shortInputMessage, namedEntriesKey;

    static { initKeys(false); }
    /**
     * Assigns every key and message field from EcKeyStore.decode; the static block runs it once at
     * class load, before any instance method reads the fields, and passing true repeats the whole
     * assignment.
     */
    public static void initKeys(boolean z) {
        if (z) initKeys(false);
        stringListKey = EcKeyStore.decode("");
        altIdKey = EcKeyStore.decode("");
        indexSuffix = EcKeyStore.decode("");
        idKey = EcKeyStore.decode("");
        dataKey = EcKeyStore.decode("");
        membersKey = EcKeyStore.decode("");
        nameKey = EcKeyStore.decode("");
        defaultKey = EcKeyStore.decode("");
        entryDataKey = EcKeyStore.decode("");
        configKey = EcKeyStore.decode("");
        charsetName = EcKeyStore.decode("");
        entriesKey = EcKeyStore.decode("");
        invalidByteMessage = EcKeyStore.decode("");
        lengthMessage = EcKeyStore.decode("");
        payloadKey = EcKeyStore.decode("");
        groupsKey = EcKeyStore.decode("");
        linkKey = EcKeyStore.decode("");
        mappingKey = EcKeyStore.decode("");
        groupListKey = EcKeyStore.decode("");
        nullMessage = EcKeyStore.decode("");
        logPrefix = EcKeyStore.decode("");
        errorPrefix = EcKeyStore.decode("");
        idFieldKey = EcKeyStore.decode("");
        shortInputMessage = EcKeyStore.decode("");
        namedEntriesKey = EcKeyStore.decode("");
    }
}
