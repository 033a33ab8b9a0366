/*
 * Maps an ObjectHolder2 to a JSON object with one nullable field holding an ItemGenre. Both
 * directions pass that field through ObjectItemAdapter wrapped by obj() and nullable(), so the
 * holder's own code only picks the field name and stores the result.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql6.ObjectHolder2
import app.graphql.ItemGenre
import app.graphql.ObjectItemAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ObjectHolderAdapter2 : Adapter<ObjectHolder2> {
    private val selectionNames = listOf(
        StringValueAdapter2.decryptString("")
    )

    const val version: Int = 0x8

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ObjectHolder2 {
        // Stays null if the field is absent or holds a JSON null.
        var value: ItemGenre? = null
        while (true) {
            when (reader.selectName(selectionNames)) {
                // obj() is called without buffering, so the nested object is read once, straight
                // from the stream, and a JSON null yields null through nullable().
                0 -> value = ObjectItemAdapter.obj().nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ObjectHolder2(value)
    }

    fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ObjectHolder2
    ) {
        writer.name(StringValueAdapter2.decryptString(""))
        // Writes the name unconditionally; nullable() emits a JSON null when objectItem is null.
        ObjectItemAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.objectItem)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ObjectHolder2
    ) = ObjectHolderAdapter2.write(writer, customScalarAdapters, value)
}
