package app.msl.io;

import com.netflix.msl.io.MslEncoderException;

import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

/** A message-layer object: named values (strings, numbers, booleans, byte arrays, nested objects). */
public class ParsedPayload {
    public final Map<String, Object> map = new LinkedHashMap<>();

    private Object require(String key) throws MslEncoderException {
        Object value = map.get(key);
        if (value == null) throw new MslEncoderException(key);
        return value;
    }

    public boolean has(String key) {
        return map.containsKey(key);
    }

    public void put(Object value, String key) {
        if (value == null) {
            map.remove(key);
        } else {
            map.put(key, value);
        }
    }

    public ParsedPayload getPayload(String key, PayloadCodec codec) throws MslEncoderException {
        Object value = require(key);
        if (value instanceof ParsedPayload) return (ParsedPayload) value;
        if (value instanceof byte[]) return codec.parse((byte[]) value);
        if (value instanceof String) {
            try {
                return codec.parse(Base64.getDecoder().decode((String) value));
            } catch (IllegalArgumentException e) {
                throw new MslEncoderException(key, e);
            }
        }
        throw new MslEncoderException(key);
    }

    public byte[] getBytes(String key) throws MslEncoderException {
        Object value = require(key);
        if (value instanceof byte[]) return (byte[]) value;
        if (value instanceof String) {
            try {
                return Base64.getDecoder().decode((String) value);
            } catch (IllegalArgumentException e) {
                throw new MslEncoderException(key, e);
            }
        }
        throw new MslEncoderException(key);
    }

    public byte[] optBytes(String key) {
        try {
            return map.containsKey(key) ? getBytes(key) : null;
        } catch (MslEncoderException e) {
            return null;
        }
    }

    public long getLong(String key) throws MslEncoderException {
        Object value = require(key);
        if (value instanceof Number) return ((Number) value).longValue();
        if (value instanceof String) {
            try {
                return Long.parseLong((String) value);
            } catch (NumberFormatException e) {
                throw new MslEncoderException(key, e);
            }
        }
        throw new MslEncoderException(key);
    }

    public int getInt(String key) throws MslEncoderException {
        return (int) getLong(key);
    }

    public String getString(String key) throws MslEncoderException {
        Object value = require(key);
        if (value instanceof String) return (String) value;
        throw new MslEncoderException(key);
    }

    public String optString(String key, String fallback) {
        Object value = map.get(key);
        return value instanceof String ? (String) value : fallback;
    }

    @Override
    public String toString() {
        return new String(PayloadCodec.toJson(this), java.nio.charset.StandardCharsets.UTF_8);
    }
}
