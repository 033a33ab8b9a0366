/*
 * Renders a server-driven section by composing the caller's content directly, adding no layout,
 * title or modifier of its own. Its companion mirrors the column renderer: literals pass through a
 * local decode at class load, which builds and caches its own decodeTable separately from the
 * column renderer's. The recurrence here adds 62 instead of 32 before the modulo, so the two
 * tables differ.
 */
package app.ui.section

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.netflix.depp.api.PairedCallbacks
import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import ui.lazy.ItemSource

abstract class ServerElementSectionRenderer {
    companion object {

        private val elementParamMessage: String
        private val dataParamMessage: String
        private val functionParamMessage: String
        private val wrapperDataParamMessage: String
        private val wrapperFunctionParamMessage: String
        private val wrapperApiParamMessage: String
        private val wrapperElementParamMessage: String
        private val apiParamMessage: String

        /**
         * Holds this class's table once it is built; decode checks it first, so only the first
         * call runs the 32767-step loop.
         */
        @JvmField
        var decodeTable: CharArray? = null

        init {
            elementParamMessage = decode("")
            dataParamMessage = decode("")
            functionParamMessage = decode("")
            wrapperDataParamMessage = decode("")
            wrapperFunctionParamMessage = decode("")
            wrapperApiParamMessage = decode("")
            wrapperElementParamMessage = decode("")
            apiParamMessage = decode("")
        }

        @JvmStatic
        @Composable
        fun renderServerElementSection(
            itemSource: ItemSource,
            callbacks: PairedCallbacks,
            data: ServerElementSectionData,
            content: @Composable () -> Unit,
            modifier: Modifier = Modifier
        ) {
            // Emits content with no wrapper, so only the caller's layout decides where it goes.
            content()
        }

        // Builds the key table once, then XORs each character with it
        @JvmStatic
        fun decode(str: String): String {
            val length = str.length
            val result = CharArray(length)
            val table =
                ServerElementSectionRenderer.decodeTable
                    ?: run {
                        val array = CharArray(32767)
                        ServerElementSectionRenderer.decodeTable = array
                        var key = 3
                        for (i in array.indices) {
                            // Each step mixes the previous key with its index by XOR and keeps the
                            // result in 0..62 through the modulo.
                            key = (key + (key xor i) + 62) % 63
                            array[i] = key.toChar()
                        }
                        array
                    }
            val chars = str.toCharArray()
            for (index in 0 until length) {
                // result starts zero-filled, so each output character is just the input character
                // XORed with the table entry at the same index.
                result[index] = (result[index].code + chars[index].code.xor(table[index].code)).toChar()
            }
            return String(result)
        }
    }
}
