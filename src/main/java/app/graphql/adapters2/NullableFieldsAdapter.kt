/*
 * Converts NullableFields to and from a JSON object with three optional fields: two integers and
 * one string. The position of each key in keys decides which property it fills. Index 0 fills b,
 * index 1 fills a, and index 2 fills c.
 */
package app.graphql.adapters2

import app.graphql6.NullableFields
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NullableFieldsAdapter : Adapter<NullableFields> {
    private val keys = listOf(StringValueAdapter2.decryptString(""), StringValueAdapter2.decryptString(""), StringValueAdapter2.decryptString(""))

    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): NullableFields {
        var fieldA: Int? = null
        var fieldB: Int? = null
        var fieldC: String? = null
        do {
            when (reader.selectName(keys)) {
                // Each field stays null when it is absent or JSON null, so an empty object yields
                // NullableFields with a, b and c all null.
                0 -> fieldB = NullableIntAdapter.fromJson(reader, adapters)
                1 -> fieldA = NullableIntAdapter.fromJson(reader, adapters)
                2 -> fieldC = NullableStringAdapter.fromJson(reader, adapters)
                else -> break
            }
        } while (true)
        return NullableFields(a = fieldA, b = fieldB, c = fieldC)
    }

    /**
     * Writes the same three names in keys order, b then a then c, and writes null values
     * explicitly instead of skipping them.
     */
    fun writeNullableFields(writer: JsonWriter, adapters: CustomScalarAdapters, value: NullableFields) {
        writer.name(StringValueAdapter2.decryptString(""))
        NullableIntAdapter.toJson(writer, adapters, value.b)
        writer.name(StringValueAdapter2.decryptString(""))
        NullableIntAdapter.toJson(writer, adapters, value.a)
        writer.name(StringValueAdapter2.decryptString(""))
        NullableStringAdapter.toJson(writer, adapters, value.c)
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: NullableFields) {
        writeNullableFields(writer, adapters, value)
    }
}
