/*
 * Converts a ContainerHolder to and from a JSON object with a single nullable nested field,
 * passing the inner object to StringPairAdapter2 wrapped by obj() and nullable(). fromJson loops
 * over selectName until it reports anything other than index 0, then builds the holder. toJson
 * writes the one name and the nested value, and leaves the surrounding object braces to the
 * caller.
 */
package app.graphql.adapters2

import app.graphql6.ContainerData
import app.graphql6.ContainerHolder
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ContainerAdapter4 : Adapter<ContainerHolder> {
    private val FIELD_NAMES = listOf(StringValueAdapter2.decryptString(""))
    const val VERSION = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContainerHolder {
        var containerData: ContainerData? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> containerData = StringPairAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If the field never appears, or arrives as JSON null, containerData stays null and the
        // holder is still built.
        return ContainerHolder(containerData = containerData)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContainerHolder) {
        writer.name(StringValueAdapter2.decryptString(""))
        StringPairAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.containerData)
    }
}
