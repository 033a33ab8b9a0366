package json;

import java.util.LinkedHashMap;

import com.netflix.android.org.json.JSONException;

public class JsonObject2 {
    public static final Object NULL = org.json.JSONObject.NULL;
    public static int marker;

    public final LinkedHashMap map = new LinkedHashMap();

    public JsonObject2() {
    }

    public JsonObject2(JsonReader2 reader) {
        Object value = reader.nextValue();
        if (!(value instanceof JsonObject2)) {
            throw new JSONException("A JSONObject text must begin with '{'");
        }
        this.map.putAll(((JsonObject2) value).map);
    }

    public void put(Object value, String key) {
        if (key == null) {
            throw new NullPointerException("Null key.");
        }
        if (value == null) {
            map.remove(key);
        } else {
            map.put(key, value);
        }
    }

    public Object get(String key) {
        Object value = map.get(key);
        if (value == null) {
            throw new JSONException("JSONObject[" + key + "] not found.");
        }
        return value;
    }

    public JsonObject2 getObject(String key) {
        Object value = get(key);
        if (value instanceof JsonObject2) {
            return (JsonObject2) value;
        }
        throw new JSONException("JSONObject[" + key + "] is not a JSONObject.");
    }

    public JsonObject2 getJsonObject(String key) {
        return getObject(key);
    }

    public JsonArray getArray(String key) {
        return optJsonArray(key);
    }

    public JsonArray optJsonArray(String key) {
        Object value = map.get(key);
        return value instanceof JsonArray ? (JsonArray) value : null;
    }

    public String getString(String key) {
        Object value = get(key);
        if (value instanceof String) {
            return (String) value;
        }
        throw new JSONException("JSONObject[" + key + "] is not a string.");
    }

    public String getString(String key, String defaultValue) {
        Object value = map.get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    public String optString(String key) {
        return optString(key, "");
    }

    public String optString(String key, String defaultValue) {
        Object value = map.get(key);
        return value == null || NULL.equals(value) ? defaultValue : value.toString();
    }

    public long getLong(String key) {
        Object value = get(key);
        try {
            return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(value.toString());
        } catch (NumberFormatException e) {
            throw new JSONException("JSONObject[" + key + "] is not a long.", e);
        }
    }

    public int getInt(String key) {
        Object value = get(key);
        try {
            return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(value.toString());
        } catch (NumberFormatException e) {
            throw new JSONException("JSONObject[" + key + "] is not an int.", e);
        }
    }

    public String toString(int indentFactor) {
        try {
            return ((org.json.JSONObject) JsonReader2.unwrap(this)).toString(indentFactor);
        } catch (org.json.JSONException e) {
            throw new JSONException(e.getMessage(), e);
        }
    }

    @Override
    public String toString() {
        return JsonReader2.unwrap(this).toString();
    }
}
