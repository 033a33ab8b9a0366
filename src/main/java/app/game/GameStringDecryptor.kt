package app.game

import app.game.security.SecureKeyStore

object GameStringDecryptor {
    @JvmStatic
    fun decrypt(encoded: String): String = SecureKeyStore.decodeString(encoded)
}
