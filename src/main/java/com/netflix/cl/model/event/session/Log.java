/*
 * Defines a session event that, on serialization, adds the logging source name to the JSON built
 * by Session, plus a nested schema object holding the logging schema name and a platform entry.
 * Its static initializer resets the decode state shared through Presentation and then fills every
 * key string via Presentation.decodeString, so the keys are set before any constructor or
 * toJSONObject call uses them.
 */
package com.netflix.cl.model.event.session;

import com.netflix.cl.Platform;
import com.netflix.cl.model.Exclusive;

import org.json.JSONObject;

public final class Log extends Session implements Exclusive {
    static String platformValue;
    static String sourceKey;
    static String schemaNameKey;
    static String schemaObjectKey;
    static String contextType;
    static String platformKey;

    static {
        // Resets the shared state so that decodeString skips its state branch while these keys are
        // decoded.
        Presentation.decodeState = 8227;
        Log.initStrings(false);
    }

    public Log() {
        super();
        addContextType(Log.contextType);
    }

    public static void initStrings(boolean repeat) {
        if(repeat) {
            Log.initStrings(false);
        }

        Log.platformKey = Presentation.decodeString("");
        Log.platformValue = Presentation.decodeString("");
        Log.contextType = Presentation.decodeString("");
        Log.sourceKey = Presentation.decodeString("");
        Log.schemaObjectKey = Presentation.decodeString("");
        Log.schemaNameKey = Presentation.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() {
        // Any failure, checked or not, leaves through rethrow unchanged rather than being wrapped.
        try {
            JSONObject json = super.toJSONObject();
            json.put(Log.sourceKey, Platform.getLoggingSource().name());
            JSONObject schema = new JSONObject();
            json.put(Log.schemaObjectKey, schema);
            schema.put(Log.schemaNameKey, Platform.getLoggingSchema().name());
            Platform.getPlatform();
            schema.put(Log.platformKey, Log.platformValue);
            return json;
        }
        catch(Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets the compiler take T as RuntimeException, so callers can write
        // throw rethrow(...) and the method never actually returns.
        throw (T) thrown;
    }
}
