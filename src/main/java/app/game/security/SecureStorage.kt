/*
 * Wraps a SecureKeyStore built from the given context and lookup key.
 */
package app.game.security

import android.content.Context

class SecureStorage(
    context: Context,
    key: String,
) : KeyStorage {
    val store = SecureKeyStore(context, key)

    companion object
}
