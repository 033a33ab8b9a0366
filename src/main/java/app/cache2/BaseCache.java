package app.cache2;

import android.content.Context;

import app.cache.model.CacheEntry;
import app.cache.model.ContentEntry;
import app.config.Envelope;
import app.msl.io.PayloadCodec;
import app.runtime.ClientContext;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * The message layer's token store: master tokens with the crypto context of their session, user-id tokens by user,
 * service tokens (unbound, and grouped by the master or user-id token they are bound to), and the envelope of the
 * session the client starts with.
 */
public class BaseCache {
    public final Context context;
    public final ClientContext clientContext;
    public final PayloadCodec payloadParser;

    /** Master tokens and the crypto context of each. */
    public final HashMap entries = new HashMap();
    /** User-id tokens by user name. */
    public final HashMap contentByName = new HashMap();
    /** Master-token serial number to user-id-token serial number. */
    public final HashMap idMappings = new HashMap();
    /** Service tokens bound to nothing. */
    public final HashSet records = new HashSet();
    /** Service tokens by the serial number of the master token they are bound to. */
    public final HashMap membersByGroup = new HashMap();
    /** Service tokens by the serial number of the user-id token they are bound to. */
    public final HashMap groupsById = new HashMap();
    /** The stored session the client starts with. */
    public Envelope envelope;

    public BaseCache(Context context, ClientContext clientContext, PayloadCodec payloadParser) {
        this.context = context;
        this.clientContext = clientContext;
        this.payloadParser = payloadParser;
    }

    /** The newest master token: the one no other stored token supersedes. */
    public synchronized CacheEntry getCurrentEntry() {
        CacheEntry newest = null;
        for (Iterator it = entries.keySet().iterator(); it.hasNext(); ) {
            CacheEntry entry = (CacheEntry) it.next();
            if (newest == null || entry.supersedes(newest)) newest = entry;
        }
        return newest;
    }

    /** The user-id token of a user. */
    public synchronized ContentEntry findContent(String name) {
        return (ContentEntry) contentByName.get(name);
    }
}
