/*
 * Converts ObjectData, which holds a required string id and a required NamedConfig object, each
 * under its own key. fromJson accepts the two keys in any order, and write emits them as id and
 * then config.
 */
package app.graphql.adapters2

import app.graphql6.NamedConfig
import app.graphql6.ObjectData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object StringAndObjectAdapter : Adapter<ObjectData> {
    const val VERSION = 8
    private val FIELD_NAMES = listOf(StringValueAdapter2.decryptString(""), StringValueAdapter2.decryptString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ObjectData {
        var id: String? = null
        var config: NamedConfig? = null

        while (true) {
            // Index 0 reads the id and index 1 decodes the nested object through a buffered
            // NamedConfigAdapter; any other result ends the loop.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> config = NamedConfigAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If either key is missing, a NullPointerException is thrown here; if a key repeats, the
        // last value read is kept.
        return ObjectData(id!!, config!!)
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ObjectData) {
        writer.name(StringValueAdapter2.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name(StringValueAdapter2.decryptString(""))
        // obj(true) writes the config as its own nested JSON object, unlike the flat fragment
        // writes in the wrapper adapters.
        NamedConfigAdapter.obj(true).toJson(writer, customScalarAdapters, value.config)
    }

    override fun toJson(jsonWriter: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ObjectData) {
        write(jsonWriter, customScalarAdapters, value)
    }
}
