/*
 * Decodes a StringAndNested in two passes over the same JSON object: first the one listed string
 * field, then, after rewinding, the object again through ProfileDataAdapter. Encoding mirrors this
 * by writing the string field and then letting ProfileDataAdapter write its own fields into the
 * same object.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StringAndNestedAdapter: Adapter<StringAndNested>
{
    init {
        ResponseDataAdapter.stateFlag = 1042
    }

    private val NAMES = listOf(ResponseDataAdapter.decryptString(""))

    const val SCHEMA_VERSION = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StringAndNested
    {
        var text: String? = null

        while (reader.selectName(NAMES) == 0) {
            text = StringAdapter.fromJson(reader, customScalarAdapters)
        }

        // StringAdapter is non-null, so text is null only when the field never appeared, and that
        // case fails with IllegalStateException.
        if (text == null) throw IllegalStateException(ResponseDataAdapter.decryptString("").toString())

        // Read the nested fields from the start of the same object.
        reader.rewind()

        val nested = ProfileDataAdapter.fromJson(reader, customScalarAdapters)

        return StringAndNested(text, nested)
    }

    override
    fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StringAndNested)
    {
        writer.name(ResponseDataAdapter.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.text)
        ProfileDataAdapter.writeJson(writer, customScalarAdapters, value.nested)
    }
}
