package app.msl.io;

import app.msl.entityauth.AuthData;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.stream.JsonWriter;
import com.netflix.msl.io.MslEncoderException;

import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

/** Reads and writes message-layer objects: JSON text, byte arrays as Base64 strings. */
public class PayloadCodec {

    public ParsedPayload createPayload() {
        return new ParsedPayload();
    }

    public ParsedPayload parse(byte[] data) throws MslEncoderException {
        try {
            JsonElement element = JsonParser.parseString(new String(data, StandardCharsets.UTF_8));
            if (!element.isJsonObject()) throw new MslEncoderException(String.valueOf(element));
            return fromJson(element.getAsJsonObject());
        } catch (JsonParseException | IllegalStateException e) {
            throw new MslEncoderException(e.getMessage(), e);
        }
    }

    public byte[] encode(ParsedPayload payload, EncodingFormat format) throws MslEncoderException {
        try {
            return write(payload, format);
        } catch (IOException e) {
            throw new MslEncoderException(e.getMessage(), e);
        }
    }

    private ParsedPayload fromJson(JsonObject object) {
        ParsedPayload payload = createPayload();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            JsonElement value = entry.getValue();
            if (value.isJsonObject()) {
                payload.map.put(entry.getKey(), fromJson(value.getAsJsonObject()));
            } else if (value.isJsonPrimitive()) {
                JsonPrimitive primitive = value.getAsJsonPrimitive();
                if (primitive.isBoolean()) payload.map.put(entry.getKey(), primitive.getAsBoolean());
                else if (primitive.isNumber()) payload.map.put(entry.getKey(), primitive.getAsLong());
                else payload.map.put(entry.getKey(), primitive.getAsString());
            }
        }
        return payload;
    }

    private byte[] write(ParsedPayload payload, EncodingFormat format) throws IOException, MslEncoderException {
        StringWriter out = new StringWriter();
        JsonWriter writer = new JsonWriter(out);
        writeObject(writer, payload, format);
        writer.flush();
        return out.toString().getBytes(StandardCharsets.UTF_8);
    }

    private void writeObject(JsonWriter writer, ParsedPayload payload, EncodingFormat format) throws IOException, MslEncoderException {
        writer.beginObject();
        for (Map.Entry<String, Object> entry : payload.map.entrySet()) {
            writer.name(entry.getKey());
            Object value = entry.getValue();
            if (value instanceof AuthData) value = ((AuthData) value).toMslEncoding(this, format);
            if (value instanceof ParsedPayload) writeObject(writer, (ParsedPayload) value, format);
            else if (value instanceof byte[]) writer.value(Base64.getEncoder().encodeToString((byte[]) value));
            else if (value instanceof Boolean) writer.value((Boolean) value);
            else if (value instanceof Number) writer.value((Number) value);
            else writer.value(String.valueOf(value));
        }
        writer.endObject();
    }

    static byte[] toJson(ParsedPayload payload) {
        try {
            return new PayloadCodec().write(payload, EncodingFormat.DEFAULT);
        } catch (IOException | MslEncoderException e) {
            return new byte[0];
        }
    }
}
