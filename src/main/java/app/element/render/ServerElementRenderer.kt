/*
 * Sends each server-driven entity to the tile renderer that matches its subtype, and adds sections
 * to the lazy list through LazyItemBuilder. The companion holds the decode routine that the tile
 * renderers call from their object initializers to build their test-tag pieces. Its table is built
 * by the first caller and reused after that.
 */
package app.element.render

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.netflix.depp.api.PairedCallbacks
import com.netflix.depp.impl.pinot.model.ServerElementEntityData
import com.netflix.depp.impl.pinot.model.ServerElementEntityData.RankedElementEntity
import com.netflix.depp.impl.pinot.model.ServerElementEntityData.SecondaryRankedElementEntity
import com.netflix.depp.impl.pinot.model.ServerElementEntityData.TertiaryRankedElementEntity
import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import ui.lazy.ItemSource
import ui.lazy.ElementDataSource
import com.apollographql.apollo3.api.Fragment
import ui.lazy.ItemDescriptor
import ui.lazy.LazyItemBase
import ui.lazy.LazyItemBuilder
import server.elements.compose.SectionRenderer

/**
 * Main entry point for rendering server-driven element sections inside Depp surfaces.
 *
 * Delegates to specialized tile renderers for different element types.
 */
class ServerElementRenderer : ItemDescriptor<
    ServerElementEntityData,
    ServerElementSectionData,
    ItemSource,
    LazyItemBase,
    > {
    @Composable
    override fun render(
        dataSource: ItemSource,
        api: PairedCallbacks,
        child: ServerElementEntityData,
        modifier: Modifier,
    ) {
        // Any subtype other than these three falls through the when statement and renders nothing.
        when (child) {
            is RankedElementEntity -> {
                ImageTileRenderer.renderImageTile(api, child, modifier)
            }
            is SecondaryRankedElementEntity -> {
                TextTileRenderer.renderTextTile(api, child, modifier)
            }
            is TertiaryRankedElementEntity -> {
                LinkTileRenderer.renderLinkTile(api, child, modifier)
            }
        }
    }

    override fun addToList(
        section: SectionRenderer,
        events: PairedCallbacks,
        child: ServerElementSectionData,
        parentScope: LazyListScope,
        ordinal: Modifier.Companion,
    ): LazyItemBase {
        // The cast retypes this descriptor to the ElementDataSource form that addLazyItem takes.
        // All other arguments are forwarded unchanged.
        return LazyItemBuilder.addLazyItem<Fragment.Data, ElementDataSource>(
            this as ItemDescriptor<ElementDataSource, *, ItemSource, *>,
            section,
            events,
            child,
            parentScope,
            ordinal,
        )
    }

    companion object {
        /**
         * Null until the first decode call, which fills it; later calls reuse the stored table.
         */
        @JvmField
        var decodeTable: CharArray? = null

        /**
         * Decodes an encoded string literal by XOR-ing each char with a generated table,
         * which is built on first use.
         */
        @JvmStatic
        fun decode(s: String): String {
            var table = decodeTable
            if (table == null) {
                // The table has 32767 entries indexed by character position, so decode handles
                // inputs of at most that many characters.
                table = CharArray(32767)
                decodeTable = table
                var value = 3
                for (index in 0 until 32767) {
                    // The sum is never negative, so value always stays within 0..62 and each table
                    // entry changes only the low six bits of a character.
                    value = (value + (value xor index) + 63) % 63
                    table[index] = value.toChar()
                }
            }
            val result = CharArray(s.length)
            val chars = s.toCharArray()
            for (i in s.indices) {
                // XOR with the same table entry undoes itself, so running decode twice on a string
                // returns the original text.
                result[i] = (chars[i].code xor table[i].code).toChar()
            }
            return String(result)
        }
    }
}
