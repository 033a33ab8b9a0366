/*
 * Converts NamedLink objects, which have a required string name and an optional nested link read
 * by LinkAdapter through obj() and nullable(). fromJson collects both fields in whatever order
 * selectName yields them, then builds the result.
 */
package app.graphql.adapters2

import app.graphql6.Link
import app.graphql6.NamedLink
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NamedLinkAdapter : Adapter<NamedLink> {
    private val FIELD_NAMES = listOf(StringValueAdapter2.decryptString(""), StringValueAdapter2.decryptString(""))
    const val VERSION = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NamedLink {
        var name: String? = null
        var link: Link? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> link = LinkAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // name!! throws NullPointerException when the name field never appeared, whereas a missing
        // link just leaves link null.
        return NamedLink(name = name!!, link = link)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NamedLink) {
        writer.name(StringValueAdapter2.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name(StringValueAdapter2.decryptString(""))
        LinkAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.link)
    }
}
