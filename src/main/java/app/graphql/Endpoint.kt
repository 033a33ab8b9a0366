/*
 * Pairs a nullable url and key as a value type whose equality, hash and text form use both fields.
 * Its two strings are filled through ResponseDataAdapter.decryptString when the companion first
 * loads.
 */
package app.graphql

import app.util.StringUtil2

class Endpoint(
    val url: String?,
    val key: String?
) {

    companion object {
        lateinit var prefixText: String
        lateinit var separatorText: String

        init    {
            ResponseDataAdapter.stateFlag = 1042
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(reapplyEncryption: Boolean) {
            if (reapplyEncryption) {
                initStrings(false)
            }
            separatorText = ResponseDataAdapter.decryptString("")
            prefixText = ResponseDataAdapter.decryptString("")
        }
    }

    override fun toString(): String =
        StringUtil2.appendChar(StringBuilder(prefixText).append(url).append(separatorText), key, ')')

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is Endpoint -> false
        url != other.url -> false
        key != other.key -> false
        else -> true
    }

    /**
     * A null field adds 0, so with url null the hash is simply the key's hash.
     */
    override fun hashCode(): Int = ((url?.hashCode() ?: 0) * 31) + (key?.hashCode() ?: 0)
}
