/*
 * Converts a ContainerWrapper to and from JSON; it holds one optional nested ResponseItem, and
 * ThreeFieldAdapter handles that nested object in both directions. fromJson scans the current
 * object for its single response name, and toJson writes that name followed by the nested value or
 * null.
 */
package app.graphql.adapters2

import app.graphql6.ContainerWrapper
import app.graphql6.ResponseItem
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ContainerAdapter : Adapter<ContainerWrapper> {
    /**
     * One-element list, so selectName yields 0 only for that name and any other result ends the
     * read loop.
     */
    private val RESPONSE_NAMES = StringValueAdapter2.decryptString("").let { listOf(it) }

    val version: Int = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContainerWrapper {
        var item: ResponseItem? = null
        while (true) {
            if (reader.selectName(RESPONSE_NAMES) == 0) {
                // obj(true) reads the nested object buffered and nullable() turns a JSON null into
                // a null item; if the name never appears, item also stays null.
                item = ThreeFieldAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
            } else {
                break
            }
        }

        return ContainerWrapper(
            item = item
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ContainerWrapper,
    ) {
        writer.name(StringValueAdapter2.decryptString(""))
        ThreeFieldAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.item)
    }
}
