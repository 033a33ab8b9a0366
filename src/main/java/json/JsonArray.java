package json;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;

import com.netflix.android.org.json.JSONException;

public class JsonArray {
    public final ArrayList values = new ArrayList();

    public JsonArray() {
    }

    public JsonArray(JsonReader2 reader) {
        Object value = reader.nextValue();
        if (!(value instanceof JsonArray)) {
            throw new JSONException("A JSON array text must start with '['");
        }
        this.values.addAll(((JsonArray) value).values);
    }

    public Object get(int index) {
        if (index < 0 || index >= values.size()) {
            throw new JSONException("JSONArray[" + index + "] not found.");
        }
        return values.get(index);
    }

    public JsonObject2 getJsonObject(int index) {
        Object value = get(index);
        if (value instanceof JsonObject2) {
            return (JsonObject2) value;
        }
        throw new JSONException("JSONArray[" + index + "] is not a JSONObject.");
    }

    public JsonObject2 getObject(int index) {
        return getJsonObject(index);
    }

    public Writer write(Writer writer, int indentFactor, int indent) {
        try {
            writer.write(toString(indentFactor));
        } catch (IOException e) {
            throw new JSONException(e);
        }
        return writer;
    }

    public String toString(int indentFactor) {
        try {
            return ((org.json.JSONArray) JsonReader2.unwrap(this)).toString(indentFactor);
        } catch (org.json.JSONException e) {
            throw new JSONException(e.getMessage(), e);
        }
    }

    @Override
    public String toString() {
        return JsonReader2.unwrap(this).toString();
    }
}
