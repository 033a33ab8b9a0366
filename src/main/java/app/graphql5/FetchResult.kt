/*
 * Pairs a SyncStatus with the list of strings a list fetch produced, and renders both as text.
 */
package app.graphql5

import app.zenvadex.SyncStatus
import app.sections.ListTextCodec

data class FetchResult(
        val type: SyncStatus,
        val items: List<String>
) {
    /**
     * The text is prefix, status and suffix, and then ListTextCodec.appendListChar adds the items
     * with ')' as the closing character.
     */
    override fun toString(): String = ListTextCodec.appendListChar(StringBuilder(toStringPrefix).append(type).append(toStringSuffix), items, ')')

    companion object {
        private lateinit var toStringPrefix: String
        private lateinit var typeName: String
        private lateinit var itemsName: String
        private lateinit var toStringSuffix: String
        init {
            initStatics(false)
        }
        fun initStatics(b:Boolean) {
            if (b) initStatics(false)
            toStringSuffix = FetchContinuation.decode("")
            typeName = FetchContinuation.decode("")
            itemsName = FetchContinuation.decode("")
            toStringPrefix = FetchContinuation.decode("")
        }
    }
}
