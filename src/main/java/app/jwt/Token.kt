/*
 * Holds a parsed header, payload and signature. Equality and hashing are written out by hand over
 * all three fields, and toString is assembled from text kept in the companion. Instances are built
 * by the TokenJsonReader shared as jsonReader.
 */
package app.jwt

class Token(
    val header: TokenHeader,
    val payload: String,
    val signature: String,
) {

    override fun toString(): String {
        return toStringPrefix + header + toStringMiddle +
            payload +
            toStringSuffix + signature +
            ')'
    }

    /**
     * Combines the fields in the same order equals compares them, using the multiplier 31, so
     * equal tokens hash alike.
     */
    override fun hashCode(): Int {
        var result = header.hashCode()
        result = 31 * result + payload.hashCode()
        result = 31 * result + signature.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Token) return false

        if (header != other.header) return false
        if (payload != other.payload) return false
        if (signature != other.signature) return false

        return true
    }

    companion object {
        /**
         * A single reader instance is shared by every caller.
         */
        val jsonReader = TokenJsonReader()

        private val toStringPrefix = TokenHeader.decodeString("")
        private val toStringMiddle = TokenHeader.decodeString("")
        private val toStringSuffix = TokenHeader.decodeString("")
    }
}
