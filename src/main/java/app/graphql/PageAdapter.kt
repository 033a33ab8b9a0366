/*
 * Reads and writes PageData for Apollo. fromJson walks the current JSON object, matches each name
 * against KEYS by index, and hands the value to a scalar or nested adapter. toJson emits the same
 * five fields in the same order: id, title, subtitle, items, artwork. Only id is required; the
 * other four may be null. Writing opens no object, so the caller must already be inside one.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PageAdapter : Adapter<PageData> {
    init{
        ResponseDataAdapter.stateFlag = 1042
    }
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PageData {
        var id : String? = null
        var title : String? = null
        var subtitle : String? = null
        var items : List<ItemData?>? = null
        var artwork : WrappedValueAdapter? = null
        // Each index from selectName picks one field, and any other result ends the loop. A field
        // seen twice keeps its last value.
        loop@ while (true) {
            when (reader.selectName(KEYS)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // items is a nullable list whose elements are themselves nullable ItemJsonAdapter
                // objects. Both a null list and null entries inside it are accepted.
                3 -> items = ItemJsonAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                4 -> artwork = WrappedValueJsonAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A missing id makes id!! throw NullPointerException, so a page without one fails to
        // parse.
        return PageData(id!!, title, subtitle, items, artwork)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PageData) {
        writer.name(ResponseDataAdapter.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name(ResponseDataAdapter.decryptString(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name(ResponseDataAdapter.decryptString(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
        writer.name(ResponseDataAdapter.decryptString(""))
        // This chain must match the one used in fromJson, so that the items shape written here
        // reads back the same way.
        ItemJsonAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.items)
        writer.name(ResponseDataAdapter.decryptString(""))
        WrappedValueJsonAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.artwork)
    }

    /**
     * The entry order sets the indices 0 to 4 used in fromJson. Reordering the entries would send
     * values to the wrong fields.
     */
    private val KEYS = listOf(ResponseDataAdapter.decryptString(""), ResponseDataAdapter.decryptString(""), ResponseDataAdapter.decryptString(""), ResponseDataAdapter.decryptString(""), ResponseDataAdapter.decryptString(""))
    const val SIZE = 8
}
