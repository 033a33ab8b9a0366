/*
 * Carries one optional GameSubtitle as Apollo fragment data, comparing and hashing through that
 * value alone.
 */
package app.graphql

import com.apollographql.apollo3.api.Fragment

class SectionData(
    public val item: GameSubtitle?,
) : Fragment.Data {
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SectionData) return false
        if (item != other.item) return false
        return true
    }

    public override fun hashCode(): Int = item?.hashCode() ?: 0

    /**
     * A null item is appended as the text null, so the result is then the prefix, null and ')'.
     */
    public override fun toString(): String = buildString {
        append(toStringPrefix)
        append(item)
        append(')')
    }

    public companion object {
        private lateinit var toStringPrefix: String

        init {
            ResponseDataAdapter.stateFlag = 1042
            initStrings(false)
        }

        /**
         * With forced true the prefix is assigned in the nested call and then again here.
         */
        @JvmStatic
        public fun initStrings(forced: Boolean) {
            if (forced) {
                initStrings(false)
            }
            toStringPrefix = ResponseDataAdapter.decryptString("")
        }
    }
}
