/*
 * Maps a StringHolder to and from a JSON object holding one string field. fromJson reads that
 * field with StringAdapter and requires it, while toJson writes the name and then the string.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql6.StringHolder

object StringWrapperAdapter : Adapter<StringHolder> {
    private val RESPONSE_NAMES = listOf(StringValueAdapter2.decryptString(""))

    const val SIZE: Int = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            StringHolder {
        var value: String? = null
        // Any selectName result other than 0 ends the loop, so only the matched field is stored.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> value =
                    StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // An absent field leaves value null, so !! throws NullPointerException.
        return StringHolder(
            value = value!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: StringHolder,
    ) {
        writer.name(StringValueAdapter2.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
}
