/*
 * Converts ChildFragment to and from a single-string JSON object, and also provides decryptString,
 * which every adapter in this package calls for its key strings. decryptString builds a shared
 * character table on its first call. It then XORs each input character with the table entry at the
 * same index, so the output is as long as the input. Applying it twice restores the original
 * string.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql6.ChildFragment

/**
 * StringValue adapter: record with single name string.
 */
object StringValueAdapter2 : Adapter<ChildFragment> {
    private val NAMES = listOf(decryptString(""))
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChildFragment {
        var name: String? = null

        while (true) {
            when (reader.selectName(NAMES)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ChildFragment(
            name = name!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChildFragment) {
            writer.name(decryptString(""))
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
        }

    /**
     * Filled by decryptString the first time it is needed; while it is null, the next call builds
     * it again.
     */
    @JvmField
    var keyTable: CharArray? = null

    // Decodes an obfuscated string by XOR-ing each char with a lazily built key table.
    @JvmStatic
    fun decryptString(encoded: String): String {
        // Each entry depends on the one before it and stays within 0..62 because k is taken modulo
        // 63, so the table must be built in index order.
        if (keyTable == null) {
            keyTable = CharArray(32767)
            var k = 3
            for (i in keyTable!!.indices) { k = (k + (k xor i) + 77) % 63; keyTable!![i] = k.toChar() }
        }
        val chars = encoded.toCharArray()
        // Character i uses table entry i, so input longer than 32767 characters throws
        // ArrayIndexOutOfBoundsException.
        for (i in chars.indices) chars[i] = (chars[i].code xor keyTable!![i].code).toChar()
        return String(chars)
    }
}
