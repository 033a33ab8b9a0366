package json;

import java.io.IOException;
import java.io.Reader;

import com.netflix.android.org.json.JSONException;

import org.json.JSONTokener;

public class JsonReader2 {
    final JSONTokener tokener;

    public JsonReader2(String text) {
        this.tokener = new JSONTokener(text);
    }

    public JsonReader2(Reader reader) {
        this(readAll(reader));
    }

    private static String readAll(Reader reader) {
        StringBuilder sb = new StringBuilder();
        char[] buf = new char[4096];
        try {
            int n;
            while ((n = reader.read(buf)) != -1) {
                sb.append(buf, 0, n);
            }
        } catch (IOException e) {
            throw new JSONException(e);
        }
        return sb.toString();
    }

    Object nextValue() {
        try {
            return wrap(tokener.nextValue());
        } catch (org.json.JSONException e) {
            throw new JSONException(e.getMessage(), e);
        }
    }

    static Object wrap(Object value) {
        if (value instanceof org.json.JSONObject) {
            org.json.JSONObject src = (org.json.JSONObject) value;
            JsonObject2 obj = new JsonObject2();
            java.util.Iterator<String> keys = src.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                obj.map.put(key, wrap(src.opt(key)));
            }
            return obj;
        }
        if (value instanceof org.json.JSONArray) {
            org.json.JSONArray src = (org.json.JSONArray) value;
            JsonArray arr = new JsonArray();
            for (int i = 0; i < src.length(); i++) {
                arr.values.add(wrap(src.opt(i)));
            }
            return arr;
        }
        return value;
    }

    static Object unwrap(Object value) {
        if (value instanceof JsonObject2) {
            org.json.JSONObject out = new org.json.JSONObject();
            for (Object e : ((JsonObject2) value).map.entrySet()) {
                java.util.Map.Entry entry = (java.util.Map.Entry) e;
                try {
                    out.put((String) entry.getKey(), unwrap(entry.getValue()));
                } catch (org.json.JSONException ex) {
                    throw new JSONException(ex.getMessage(), ex);
                }
            }
            return out;
        }
        if (value instanceof JsonArray) {
            org.json.JSONArray out = new org.json.JSONArray();
            for (Object item : ((JsonArray) value).values) {
                out.put(unwrap(item));
            }
            return out;
        }
        return org.json.JSONObject.wrap(value);
    }
}
