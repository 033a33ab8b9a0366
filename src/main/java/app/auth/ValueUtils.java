/*
 * Static helpers. unwrapValue and toMap call each other to turn a JsonObject2 or JsonArray tree
 * into plain HashMap, ArrayList and leaf values. isBlank tests for null or whitespace-only text.
 * disconnectAll drops the connection of every pending request held in a request's context. The
 * error messages for disconnectAll are static fields filled at class load via
 * EntityAuthPolicy.decode.
 */
package app.auth;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.deviceauth.DeviceAuthProvider;

import app.http.HttpResponse2;

import app.msl.io.EncodingFormat;

import json.JsonArray;
import json.JsonObject2;

import app.listener.ApiRequest;

import app.net.NetworkRequest;
import app.net.RequestContext;

public abstract class ValueUtils {
    static String nullHandleMessage;
    static String nullStateMessage;

    public static Object unwrapValue(Object item) {
        // JsonObject2.NULL is matched by identity and becomes a Java null.
        if (item == JsonObject2.NULL) {
            return null;
        } else if (item instanceof JsonObject2) {
            return toMap((JsonObject2) item);
        } else if (item instanceof JsonArray) {
            JsonArray array = (JsonArray) item;
            List<Object> list = new ArrayList<>();
            // Elements are unwrapped in index order, so nested arrays and objects become nested
            // lists and maps at the same positions.
            for (int idx = 0; idx < array.values.size(); idx++) {
                list.add(unwrapValue(array.get(idx)));
            }
            return list;
        } else {
            // Any other value passes through as is.
            return item;
        }
    }

    public static EncodingFormat defaultSession(DeviceAuthProvider dr) {
        // The provider argument is ignored; the result is always EncodingFormat.DEFAULT.
        return EncodingFormat.DEFAULT;
    }

    public static boolean isBlank(String str) {
        // trim strips leading and trailing whitespace, so a string of only spaces trims to "" and
        // counts as blank, just as null does.
        return str == null || "".equals(str.trim()) ? true : false;
    }

    public static void disconnectAll(ApiRequest request) {
        if (request == null) throw new IllegalStateException(nullHandleMessage);
        RequestContext context = request.context;
        if (context == null) {
            throw new IllegalStateException(nullStateMessage);
        }
        // The loop holds the lock on the pending list, so other code that locks the same list
        // cannot change it meanwhile. The list must be an ArrayList and each element an
        // HttpResponse2, or the casts throw ClassCastException.
        synchronized (context.pending) {
            Iterator<NetworkRequest> it = ((ArrayList<NetworkRequest>) context.pending).iterator();
            while (it.hasNext()) {
                NetworkRequest pendingRequest = it.next();
                HttpResponse2 httpResponse2 = (HttpResponse2) pendingRequest;
                httpResponse2.connection.disconnect();
            }
        }
    }

    public static HashMap toMap(JsonObject2 object) {
        HashMap hashMap = new HashMap();
        // Each value is unwrapped recursively, and the result is a HashMap, so the keys keep no
        // order.
        for (String str : (Set<String>) object.map.keySet()) {
            hashMap.put(str, unwrapValue(object.get(str)));
        }
        return hashMap;
    }

    // Decodes the obfuscated string constants.
    public static void initStrings(boolean z) {
        if (z) initStrings(false);
        nullStateMessage = EntityAuthPolicy.decode("");
        nullHandleMessage = EntityAuthPolicy.decode("");
    }

    static {
        initStrings(false);
    }
}
