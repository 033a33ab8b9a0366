/*
 * Converts RefData, an object holding one nullable result field whose SavePreferredLanguageResult
 * value is handled by MultiFragmentAdapter2. The nested adapter is wrapped with obj(true), so the
 * nested object is read into a buffer first and the reader can be rewound within it. fromJson and
 * toJson use the same wrapping, so reading and writing stay symmetric.
 */
package app.graphql.adapters2

import app.graphql6.RefData
import app.graphql6.SavePreferredLanguageResult
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object OptionalRefAdapter2 : Adapter<RefData> {
    private val FIELD_NAMES = listOf(StringValueAdapter2.decryptString(""))
    const val VERSION = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RefData {
        var result: SavePreferredLanguageResult? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> result = MultiFragmentAdapter2.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return RefData(result = result)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RefData) {
        writer.name(StringValueAdapter2.decryptString(""))
        MultiFragmentAdapter2.obj(true).nullable().toJson(writer, customScalarAdapters, value.result)
    }
}
