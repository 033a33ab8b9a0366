/*
 * Reads a version from the Base64-encoded token header and looks up the decryptor registered for
 * that version. It builds a key from the stored Base64 key text and hands the whole token and the
 * key to that decryptor. A header without the version field uses defaultVersion, which maps to
 * AesGcmDecryptor.
 */
package app.jwt

import java.security.Key
import javax.crypto.spec.SecretKeySpec
import kotlin.jvm.JvmStatic
import okio.ByteString.Companion.decodeBase64
import org.json.JSONObject

object JwtDecoder {

    private val defaultVersion = 0x1L

    @JvmStatic
    fun decode(encryptedJWT: String): Token {

        // Split the JWT into parts
        val parts = encryptedJWT.split(TokenHeader.decodeString(""))

        // Decode the header (Base64)
        val headerBytes = parts[0].decodeBase64()?.toByteArray()!!
        // Invalid Base64 in part 0 has already thrown NullPointerException through !!. A decoded
        // but blank header is rejected before JSON parsing.
        val headerRaw = String(headerBytes)
        if (headerRaw.isBlank()) throw IllegalArgumentException(TokenHeader.decodeString(""))
        // optLong returns defaultVersion when the field is missing or not a number, so such a
        // header resolves to version 1.
        val version = JSONObject(headerRaw).optLong(TokenHeader.decodeString(""), defaultVersion)

        // Feed the correct decryptor based on the version
        val decryptor = decryptors[version]
        if (decryptor != null) {
            // The key is rebuilt from secretKeyText on every call, and invalid Base64 there throws
            // NullPointerException through !!.
            val secretKey = kotlin.run {
                val secretKeyBytes = secretKeyText.decodeBase64()?.toByteArray()!!
                SecretKeySpec(secretKeyBytes, TokenHeader.decodeString(""))
            }
            return decryptor(encryptedJWT, secretKey)

        } else {
            // The message includes the unknown version and the registered versions.
            throw IllegalArgumentException(
                TokenHeader.decodeString("") + version +
                    TokenHeader.decodeString("") + decryptors.keys.joinToString("")
            )
        }
    }

    private var secretKeyText: String = TokenHeader.decodeString("")

    /**
     * A linked map keeps registration order, so the error message lists versions in the order they
     * were added.
     */
    private val decryptors = linkedMapOf<Long, (String, Key) -> Token>(
        0x1L to AesGcmDecryptor.decryptFunction,
    )
}
