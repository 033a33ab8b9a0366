/*
 * Maps FirstOptionData, which holds one optional nested object, to and from JSON by passing that
 * object to StringFragmentAdapter.
 */
package app.graphql.adapters2

import app.graphql6.FirstOptionData
import app.graphql6.StringFragmentHolder
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object OptionalWrapperAdapter3 : Adapter<FirstOptionData> {

    private val RESPONSE_NAMES = listOf(
        StringValueAdapter2.decryptString(""),
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FirstOptionData {
        var holder: StringFragmentHolder? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) reads the nested object through a buffered reader so the inner adapter
                // can rewind within it; a JSON null gives a null holder and skips
                // StringFragmentAdapter.
                0 -> holder = StringFragmentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If the field never appears, holder also stays null, so an absent value and a null value
        // end up the same.
        return FirstOptionData(
            holder = holder
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FirstOptionData) {
        writer.name(StringValueAdapter2.decryptString(""))
        StringFragmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.holder)
    }
}
