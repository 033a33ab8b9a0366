/*
 * Pairs a nullable url with a nullable key, comparing and hashing both. It prints them between a
 * decoded prefix and suffix, closed by ')'.
 */
package app.graphql

data class UrlKeyPair(val url: String?, val key: String?) {
    companion object {
        private lateinit var prefixText: String
        private lateinit var suffixText: String
        @JvmStatic
        fun initStrings(flag: Boolean) {
            if (flag) initStrings(false)
            prefixText = ResponseDataAdapter.decryptString("")
            suffixText = ResponseDataAdapter.decryptString("")
        }

        init {
            ResponseDataAdapter.stateFlag = 0x412
            initStrings(false)
        }
    }

    override fun toString() = StringBuilder(prefixText)
            .append(url)
            .append(suffixText)
            .append(key)
            .append(')')
            .toString()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UrlKeyPair) return false

        if (url != other.url) return false
        if (key != other.key) return false

        return true
    }

    override fun hashCode(): Int {
        // A null part counts as 0, so a pair of two nulls hashes to 31 * 0 + 0 = 0. equals above
        // treats two nulls as equal, which keeps equality and hashing consistent.
        var result = url?.hashCode() ?: 0
        result = 31 * result + (if (key != null) key.hashCode() else 0)
        return result
    }

}
