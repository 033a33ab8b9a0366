package com.netflix.cl.util;

import android.util.Log;

import com.netflix.cl.model.Data;
import com.netflix.cl.model.Error;
import com.netflix.cl.model.TrackingInfo;

import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Helpers the model classes use to put their fields into JSON; null values are left out. */
public final class ExtCLUtils {
    private ExtCLUtils() {
    }

    public static void addStringToJson(JSONObject json, String key, String value) {
        if (value != null) {
            put(json, key, value);
        }
    }

    public static void addJsonToJson(JSONObject json, String key, JSONObject value) {
        if (value != null) {
            put(json, key, value);
        }
    }

    public static void addStringArrayToJson(JSONObject json, String key, String[] values) {
        if (values != null) {
            JSONArray array = new JSONArray();
            for (String value : values) {
                array.put(value);
            }
            put(json, key, array);
        }
    }

    public static void addObjectToJson(JSONObject json, String key, Object value) {
        if (value != null) {
            put(json, key, toJsonValue(value));
        }
    }

    /** Turns a throwable (and its causes) into the logged error model. */
    public static Error toError(String errorType, String message, Throwable throwable) {
        if (throwable == null) {
            return null;
        }
        Throwable cause = throwable.getCause();
        Error causeError = cause == null || cause == throwable ? null : toError(cause.getClass().getName(), null, cause);
        String name = errorType != null ? errorType : throwable.getClass().getName();
        String text = message != null ? message : throwable.getMessage();
        return new Error(name, text, Log.getStackTraceString(throwable), causeError);
    }

    static Object toJsonValue(Object value) {
        try {
            if (value instanceof Enum) {
                return ((Enum<?>) value).name();
            }
            if (value instanceof Data) {
                return ((Data) value).toJSONObject();
            }
            if (value instanceof TrackingInfo) {
                return ((TrackingInfo) value).toJSONObject();
            }
            if (value instanceof Object[]) {
                JSONArray array = new JSONArray();
                for (Object item : (Object[]) value) {
                    array.put(item == null ? JSONObject.NULL : toJsonValue(item));
                }
                return array;
            }
            if (value instanceof Collection) {
                JSONArray array = new JSONArray();
                for (Object item : (Collection<?>) value) {
                    array.put(item == null ? JSONObject.NULL : toJsonValue(item));
                }
                return array;
            }
            return value;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
