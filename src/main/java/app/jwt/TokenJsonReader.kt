/*
 * Maps a JSON object to a Token. It reads a nested header object for the key id, version and
 * algorithm, a required payload string, and an optional string used as the signature. The key
 * names are decoded once in the companion.
 */
package app.jwt

import org.json.JSONObject

class TokenJsonReader {

    fun parse(json: JSONObject): Token {
        // Missing keys or wrong types in the header or payload make getJSONObject, getString or
        // getInt throw JSONException.
        val headerJson = json.getJSONObject(headerJsonKey)

        val header = TokenHeader(
            keyId = headerJson.getString(aNameKey),
            version = headerJson.getInt(versionJsonKey),
            algorithm = headerJson.getString(
                algorithmJsonKey
            ),
        )

        val payload = json
            .getString(payloadJsonKey)
        // A missing optional value becomes an empty string rather than failing the parse.
        val opt = json
            .optString(optionalJsonKey, "")

        return Token(header, payload, opt)
    }

    private companion object {
        val aNameKey = TokenHeader.decodeString("")
        val payloadJsonKey = TokenHeader.decodeString("")
        val optionalJsonKey = TokenHeader.decodeString("")
        val versionJsonKey = TokenHeader.decodeString("")
        val headerJsonKey = TokenHeader.decodeString("")
        val algorithmJsonKey = TokenHeader.decodeString("")
    }
}
