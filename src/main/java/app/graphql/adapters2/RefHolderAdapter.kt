/*
 * Converts RefHolder, whose JSON object has one nullable child object read and written by
 * OptionalChildNodeAdapter. obj(true) buffers the child object before the child adapter sees it,
 * so the reader can be rewound inside it, and nullable() turns a JSON null into a null
 * optionalChildNode. Any selectName result other than 0 ends the read loop, and an absent field
 * also leaves the child null.
 */
package app.graphql.adapters2

import app.graphql6.OptionalChildNode
import app.graphql6.RefHolder
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object RefHolderAdapter : Adapter<RefHolder> {
    private val FIELD_NAMES = listOf(StringValueAdapter2.decryptString(""))
    const val VERSION = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RefHolder {
        var optionalChildNode: OptionalChildNode? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> optionalChildNode = OptionalChildNodeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return RefHolder(optionalChildNode = optionalChildNode)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RefHolder) {
        writer.name(StringValueAdapter2.decryptString(""))
        OptionalChildNodeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.optionalChildNode)
    }
}
