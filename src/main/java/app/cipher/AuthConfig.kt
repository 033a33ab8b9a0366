package app.cipher

// Holds the encrypted store the signed-in user's auth data is kept in.
class AuthConfig {
    var store: SecureJsonStore? = null

    companion object {
        @JvmStatic
        val instance = AuthConfig()
    }
}
