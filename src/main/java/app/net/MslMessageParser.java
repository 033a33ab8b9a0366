/*
 * Turns a JSON array text into an ApiResponse: element 0 supplies the target string and element 1
 * the headers, status code and payload. The payload body comes from a base64 field when present.
 * Otherwise it comes from a body field that may be a string, object or array, and with neither
 * field it stays null. The field names are static strings filled through HeaderCollector.decode
 * when the class loads.
 */
package app.net;


import app.auth.ValueUtils;
import app.listener.ApiConfig;
import app.listener.ApiResponse;
import codec.Base64Codec;
import codec.Codecs;
import json.JsonArray;
import json.JsonObject2;
import json.JsonReader2;

import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class MslMessageParser extends ResponseFetcher
{
    static String headersKey;
    static String targetKey;
    static String statusCodeKey;
    static String unexpectedTypeMessage;
    static String bodyKey;
    static String base64Key;
    static String payloadKey;

    public static ApiResponse parse(String msl)
    {
        JsonArray array = new JsonArray(new JsonReader2(new StringReader(msl)));
        String target = array.getObject(0).getString(targetKey, "");
        JsonObject2 header = array.getObject(1);

        HashMap headers = new HashMap();

        if (header.map.containsKey(headersKey)) {
            // Each header value is stored as its toString() form, so non-string values end up as
            // their text.
            for (Object item : ValueUtils.toMap(header.getObject(headersKey)).entrySet()) {
                Map.Entry entry = (Map.Entry) item;
                headers.put(entry.getKey(), entry.getValue().toString());
            }
        }
        String statusCodeStr = header.getString(statusCodeKey, "");

        // A blank or absent status falls back to 520; any other text must parse as an int, or
        // parseInt throws NumberFormatException.
        int statusCode = !ValueUtils.isBlank(statusCodeStr) ? Integer.parseInt(statusCodeStr) : 520;

        JsonObject2 payload = header.getObject(payloadKey);
        byte[] body;
        // The base64 field takes precedence when both it and the body field are present.
        if (payload.map.containsKey(base64Key)) {
            String base64 = payload.getString(MslMessageParser.base64Key);
            body = ((Base64Codec) Codecs.base64).decode(base64);
        } else if (payload.map.containsKey(bodyKey)) {
            Object bodyObj = payload.get(bodyKey);
            if (bodyObj instanceof String) {
                body = ((String) bodyObj).getBytes(StandardCharsets.UTF_8);
            } else if (bodyObj instanceof JsonObject2) {
                // Objects and arrays are both rendered with 2 as the indent argument before UTF-8
                // encoding; strings are encoded unchanged.
                body = ((JsonObject2) bodyObj).toString(2).getBytes(StandardCharsets.UTF_8);
            } else if (bodyObj instanceof JsonArray) {
                JsonArray bodyArray = (JsonArray) bodyObj;
                StringWriter writer = new StringWriter();
                String text;
                synchronized (writer.getBuffer()) {
                    text = bodyArray.write(writer, 2, 0).toString();
                }
                body = text.getBytes(StandardCharsets.UTF_8);
            } else {
                // Any body value that is not a string, object or array ends parsing with
                // IllegalStateException.
                throw new IllegalStateException(unexpectedTypeMessage);
            }
        } else {
            body = null;
        }
        array.toString();

        return new ApiResponse(target, headers, statusCode, body);
    }

    /**
     * parse is static, so an instance only carries the ApiConfig into ResponseFetcher.
     */
    public MslMessageParser(ApiConfig handler)
    {
        super(handler);
    }

    public static void initKeys(boolean obfuscated)
    {
        if(obfuscated)
            initKeys(false);
        payloadKey = HeaderCollector.decode("");
        bodyKey = HeaderCollector.decode("");
        base64Key = HeaderCollector.decode("");
        targetKey = HeaderCollector.decode("");
        headersKey = HeaderCollector.decode("");
        statusCodeKey = HeaderCollector.decode("");
        unexpectedTypeMessage = HeaderCollector.decode("");
    }

    static
    {
        initKeys(false);
    }
}
