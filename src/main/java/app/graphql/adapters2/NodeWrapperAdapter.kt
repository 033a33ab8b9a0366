/*
 * Converts LocalizedDescriptionWrapper to and from JSON. Its one field, a possibly null
 * LocalizedDescription, is handed to TextWithExtraAdapter wrapped with obj(true) and nullable().
 * Reading fills a local variable until the selector stops matching and then builds the wrapper.
 * Writing emits the same name followed by the nested value.
 */
package app.graphql.adapters2

import app.graphql6.LocalizedDescription
import app.graphql6.LocalizedDescriptionWrapper
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NodeWrapperAdapter : Adapter<LocalizedDescriptionWrapper> {
    private val RESPONSE_NAMES = listOf(StringValueAdapter2.decryptString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocalizedDescriptionWrapper {
        var localizedDescription: LocalizedDescription? = null

        // A missing field leaves localizedDescription null, and a second occurrence replaces the
        // first.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> localizedDescription = TextWithExtraAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return LocalizedDescriptionWrapper(localizedDescription)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LocalizedDescriptionWrapper) {
        writer.name(StringValueAdapter2.decryptString(""))
        // This uses the same adapter chain as fromJson, so both directions stay symmetric.
        TextWithExtraAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.localizedDescription)
    }
}
