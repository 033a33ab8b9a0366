/*
 * Converts SecondItemChild, an object with one nullable field of type Nested handled by
 * NestedAdapter. Unlike the sibling adapters, NestedAdapter is wrapped only in nullable() and not
 * obj(), so it reads the field's value directly from the current position. A JSON null and an
 * absent field both leave nested null.
 */
package app.graphql.adapters2

import app.graphql.adapters.NestedAdapter
import app.graphql.types.Nested
import app.graphql6.SecondItemChild
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable

object WrapperAdapter6 : Adapter<SecondItemChild> {
    private val FIELD_NAMES = listOf(StringValueAdapter2.decryptString(""))
    const val VERSION = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SecondItemChild {
        var nested: Nested? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> nested = NestedAdapter.nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return SecondItemChild(nested = nested)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SecondItemChild) {
        writer.name(StringValueAdapter2.decryptString(""))
        NestedAdapter.nullable().toJson(writer, customScalarAdapters, value.nested)
    }
}
