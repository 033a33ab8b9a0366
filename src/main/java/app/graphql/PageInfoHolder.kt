/*
 * Wraps a typename and a non-null PageInfo2 as a value type. Equality and hashing use both fields,
 * and toString places the companion strings around them.
 */
package app.graphql

class PageInfoHolder(
    val typename: String,
    val pageInfo: PageInfo2
) {

    companion object {
        lateinit var typenameMessage: String
        lateinit var pageInfoMessage: String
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
            pageInfoMessage = ResponseDataAdapter.decryptString("")
            separatorText = ResponseDataAdapter.decryptString("")
            prefixText = ResponseDataAdapter.decryptString("")
            typenameMessage = ResponseDataAdapter.decryptString("")
        }
    }

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is PageInfoHolder -> false
        typename != other.typename -> false
        pageInfo != other.pageInfo -> false
        else -> true
    }

    override fun hashCode(): Int = (typename.hashCode() * 31) + pageInfo.hashCode()
    /**
     * pageInfo is appended through its own toString, so its text form sits inside this one before
     * the closing parenthesis.
     */
    override fun toString(): String = prefixText.plus(typename).plus(separatorText).plus(pageInfo).plus(')')
}
