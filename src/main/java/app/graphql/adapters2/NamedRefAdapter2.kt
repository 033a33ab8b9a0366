/*
 * Reads and writes a PlayerHandleNode made of a typename and an optional handle object parsed by
 * NullableTextAdapter3. Unlike the fragment adapters beside it, it never rewinds, so it reads the
 * object in a single pass.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.StringAdapter
import app.graphql6.NamedRefValue
import app.graphql6.PlayerHandleNode
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NamedRefAdapter2 : Adapter<PlayerHandleNode> {

    private val RESPONSE_NAMES = listOf(
        StringValueAdapter2.decryptString(""),
        StringValueAdapter2.decryptString("")
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayerHandleNode {
        var `__typename`: String? = null
        var `handle`: NamedRefValue? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> `__typename` = StringAdapter.fromJson(reader, customScalarAdapters)
                // obj() here uses the default of no buffering, unlike the obj(true) used by
                // callers of rewinding adapters; nullable() maps a JSON null handle to null.
                1 -> `handle` = NullableTextAdapter3.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing typename throws NullPointerException from !!, while a missing handle is
        // allowed and stays null.
        return PlayerHandleNode(
            __typename = `__typename`!!,
            handle = `handle`
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlayerHandleNode) {
        writer.name(StringValueAdapter2.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name(StringValueAdapter2.decryptString(""))
        // A null handle is written as JSON null under its name rather than left out.
        NullableTextAdapter3.obj().nullable().toJson(writer, customScalarAdapters, value.`handle`)
    }
}
