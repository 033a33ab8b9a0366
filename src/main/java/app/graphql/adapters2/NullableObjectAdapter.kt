/*
 * Converts a NullableObjectHolder to and from a JSON object whose single field holds an optional
 * nested object handled by ConditionalFragmentAdapter. Reading and writing go through the same
 * wrapped adapter chain, and toJson simply calls write.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql6.ConditionalFragment2
import app.graphql6.NullableObjectHolder
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NullableObjectAdapter : Adapter<NullableObjectHolder> {
    const val SCHEMA_VERSION = 8
    private val FIELD_NAMES = listOf(
        StringValueAdapter2.decryptString("")
    )
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): NullableObjectHolder {
        // Stays null when the field is missing, since no check follows the loop.
        var conditionalFragment: ConditionalFragment2? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // obj(true) buffers the nested object before ConditionalFragmentAdapter reads it,
                // which lets that adapter rewind within it; nullable() turns a JSON null into a
                // null fragment instead of passing it to the object adapter.
                0 -> conditionalFragment = ConditionalFragmentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }


        return NullableObjectHolder(
            conditionalFragment = conditionalFragment
        )
    }

    fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: NullableObjectHolder,
    ) {
        writer.name(StringValueAdapter2.decryptString(""))
        // The write side uses the same obj(true).nullable() chain, so a null fragment comes out as
        // JSON null under the field name.
        ConditionalFragmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,value.conditionalFragment)


    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: NullableObjectHolder,
    ) {
        write(writer, customScalarAdapters, value)
    }
}
