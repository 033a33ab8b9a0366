/*
 * Converts between JSON and ArtworkHolder, whose single nullable artwork field is read and written
 * through NamedItemAdapter.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object GameRefAdapter : Adapter<ArtworkHolder> {
    init {
        ResponseDataAdapter.stateFlag = 1042
    }

    private val NAMES = listOf(ResponseDataAdapter.decryptString(""))

    const val SCHEMA_VERSION = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArtworkHolder {
        var artwork: ListDetail? = null

        // The loop repeats while the next selected name is the one listed name, so a repeated
        // field leaves the last value and a missing field leaves artwork null.
        while (reader.selectName(NAMES) == 0) {
            // nullable() lets a JSON null through as a null artwork.
            artwork = NamedItemAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        }

        return ArtworkHolder(artwork)
    }

    fun write
        (
        writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ArtworkHolder
    ) {
        // Emits one name/value pair without beginning or ending an object.
        writer.name(ResponseDataAdapter.decryptString(""))
        NamedItemAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.artwork)
    }

    override fun toJson(
        writer:
        JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ArtworkHolder
    ) = write(writer, customScalarAdapters, value)
}
