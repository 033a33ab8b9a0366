/*
 * Holds one page's paging state, a hasNextPage flag and a nullable endCursor, as a value type.
 * Equality and hashing use both fields, and a text form is built from two companion strings.
 */
package app.graphql

import app.util.StringUtil2

class PageCursor3(
    val hasNextPage: Boolean,
    val endCursor: String?
) {

    companion object {
        lateinit var separatorText: String
        lateinit var prefixText: String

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
        StringUtil2.appendChar(StringBuilder(prefixText).append(hasNextPage).append(separatorText), endCursor, ')')

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is PageCursor3 -> false
        hasNextPage != other.hasNextPage -> false
        endCursor != other.endCursor -> false
        else -> true
    }

    /**
     * Boolean.hashCode gives 1231 for true and 1237 for false, so true with a null endCursor
     * hashes to 1231 * 31 = 38161.
     */
    override fun hashCode(): Int = (hasNextPage.hashCode() * 31) + (endCursor?.hashCode() ?: 0)
}
