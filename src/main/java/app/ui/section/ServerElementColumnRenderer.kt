/*
 * Renders a server-driven section as a Compose column aligned to the top and start, with an
 * optional headline above content supplied by the caller. The companion fills its string fields at
 * class load by passing literals through decode. decode builds a shared character table on its
 * first call and caches it in decodeTable. Of those fields, the composable reads only idPrefix,
 * which starts the headline's test tag. The column composes content once, after the title if there
 * is one.
 */
package app.ui.section

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.netflix.depp.api.PairedCallbacks
import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import com.netflix.mediaclient.util.TestTagModifiers
import components.StyledText
import ui.lazy.ItemSource
import app.theme.TextStyleHolder

abstract class ServerElementColumnRenderer {
    companion object {
        private val wrapperDataParamMessage: String
        private val elementParamMessage: String
        private val functionParamMessage: String
        private val dataParamMessage: String
        private val wrapperElementParamMessage: String
        private val wrapperApiParamMessage: String
        private val idPrefix: String
        private val apiParamMessage: String
        private val wrapperFunctionParamMessage: String

        /**
         * Public and mutable so that the first decode call can store the table here; every later
         * call in this companion reuses it instead of rebuilding it.
         */
        @JvmField
        var decodeTable: CharArray? = null

        /**
         * Runs once when the companion is first initialized, so decodeTable is already built and
         * idPrefix already set before any composable call reads them.
         */
        init {
            wrapperDataParamMessage = decode("")
            elementParamMessage = decode("")
            functionParamMessage = decode("")
            dataParamMessage = decode("")
            wrapperElementParamMessage = decode("")
            wrapperApiParamMessage = decode("")
            idPrefix = decode("")
            apiParamMessage = decode("")
            wrapperFunctionParamMessage = decode("")
        }

        @JvmStatic
        @Composable
        fun renderServerElementColumn(
            itemSource: ItemSource,
            callbacks: PairedCallbacks,
            data: ServerElementSectionData,
            content: @Composable () -> Unit,
            modifier: Modifier = Modifier
        ) {
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The title is nullable; when it is null, no headline or headline padding is
                // emitted and content sits at the top of the column.
                val str = data.data.title
                if (str != null) {
                    // The test tag joins idPrefix with the section's edge id, so each section's
                    // headline can be found by its id in tests. The 12dp side, 4dp top and 6dp
                    // bottom padding apply only to the headline.
                    StyledText(
                        str,
                        TestTagModifiers.withTestTag(
                            Modifier.padding(start = 12.dp, top = 4.dp, end = 12.dp, bottom = 6.dp).fillMaxWidth(),
                            idPrefix + data.sectionEdgeId
                        ),
                        style = TextStyleHolder.Styles.headline
                    )
                }
                // Composed inside the same Column after the title, so content gets the column's
                // top and start placement rather than the caller's own layout.
                content()
            }
        }

        // Builds the key table once, then XORs each character with it
        @JvmStatic
        fun decode(str: String): String {
            val length = str.length
            val result = CharArray(length)
            // The table holds 32767 entries, so the input must be no longer than that or indexing
            // runs past it. Every entry stays in 0..62 because each step takes a non-negative sum
            // modulo 63.
            val table =
                ServerElementColumnRenderer.decodeTable
                    ?: run {
                        val array = CharArray(32767)
                        ServerElementColumnRenderer.decodeTable = array
                        var key = 3
                        for (i in array.indices) {
                            key = (key + (key xor i) + 32) % 63
                            array[i] = key.toChar()
                        }
                        array
                    }
            val chars = str.toCharArray()
            for (index in 0 until length) {
                // result starts zero-filled, so adding its code leaves only the input character
                // XORed with the table entry at the same index. The key depends only on position,
                // not on earlier characters.
                result[index] = (result[index].code + chars[index].code.xor(table[index].code)).toChar()
            }
            return String(result)
        }
    }
}
