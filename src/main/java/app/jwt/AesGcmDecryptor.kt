/*
 * Splits an encrypted token string into parts and decrypts its ciphertext with a GCM cipher, using
 * the header text as associated data. It then parses the resulting JSON into a Token through
 * Token.jsonReader. decryptFunction exposes decrypt as a function value so JwtDecoder can register
 * it by version.
 */
package app.jwt

import java.security.Key
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import okio.ByteString
import okio.ByteString.Companion.decodeBase64
import org.json.JSONObject

object AesGcmDecryptor {

    val decryptFunction: (String, Key) -> Token = ::decrypt

    fun decrypt(
        encryptedJWT: String,
        secretKey: Key,
    ): Token {
        val parts = encryptedJWT.split(TokenHeader.decodeString(""))
        // Fewer than five parts is rejected before any decoding. Part 1 is never read, and parts
        // beyond index 4 are ignored.
        if (parts.size < 5) throw IllegalArgumentException(
            TokenHeader.decodeString("")
        )
        // The header's raw text bytes, not its Base64-decoded form, are the associated data, so
        // any change to the header makes doFinal fail.
        val headerBytes = parts[0].toByteArray()
        val iv = parts[2].decodeBase64().byteStringToArray()
        val cipherText = parts[3].decodeBase64().byteStringToArray()
        val tag = parts[4].decodeBase64().byteStringToArray()
        val cipher = Cipher.getInstance(TokenHeader.decodeString(""))
        // The tag length is 128 bits, and the IV comes from part 2.
        cipher.init(
            Cipher.DECRYPT_MODE,
            secretKey,
            GCMParameterSpec(128, iv)
        )
        cipher.updateAAD(headerBytes)

        // A JCE GCM cipher expects the tag appended to the ciphertext. A wrong key, IV, header or
        // tag throws AEADBadTagException here.
        val jwtBytes = cipher.doFinal(cipherText + tag)
            .decodeToString()

        val json = JSONObject(jwtBytes)
        val token = Token.jsonReader.parse(json)
        return token
    }

    /**
     * A failed Base64 decode yields null, which is turned into IllegalArgumentException rather
     * than a NullPointerException.
     */
    fun ByteString?.byteStringToArray(): ByteArray {
        if (this == null) throw IllegalArgumentException(TokenHeader.decodeString(""))
        return this.toByteArray()
    }
}
