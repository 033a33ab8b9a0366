/*
 * Handles NodeData2, whose typename decides which of two optional fragments are present. fromJson
 * collects the typename and insists on it. It then rewinds twice so that StringValueAdapter2 and
 * NullableStringHolderAdapter2 can each parse the same object when their type condition holds.
 * toJson writes the typename and then the fields of each non-null fragment. The rewinds rely on a
 * buffered reader, which NodeWrapperAdapter2 supplies by wrapping this adapter with obj(true).
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes
import app.graphql6.NodeData2

object NodeDataAdapter : Adapter<NodeData2> {
    private val RESPONSE_NAMES = listOf(StringValueAdapter2.decryptString(""))

    const val SIZE: Int = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            NodeData2 {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing typename throws IllegalStateException here, before either fragment is read.
        checkNotNull(typename) {
            StringValueAdapter2.decryptString("")
        }

        // Each fragment is read from the same object again if its type condition matches
        reader.rewind()
        // child and error are evaluated independently, so both, one or neither may be set
        // depending on the typename.
        val child = if (
            possibleTypes(StringValueAdapter2.decryptString("")).evaluate(
                customScalarAdapters.variables(),
                typename
            )
        ) {
            StringValueAdapter2.fromJson(reader, customScalarAdapters)
        } else {
            null
        }
        // Returns to the object start after the child read so that the error fragment sees all
        // fields again.
        reader.rewind()

        val error = if (
            possibleTypes(StringValueAdapter2.decryptString("")).evaluate(
                customScalarAdapters.variables(),
                typename
            )
        ) {
            NullableStringHolderAdapter2.fromJson(reader, customScalarAdapters)
        } else {
            null
        }

        // The typename is stored as name.
        return NodeData2(
            name = typename,
            child = child,
            error = error
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: NodeData2,
    ) {
        writer.name(StringValueAdapter2.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.name)

        if (value.child != null) {
            StringValueAdapter2.toJson(writer, customScalarAdapters, value.child)
        }

        // The error fragment is written through writeNullableString rather than a toJson call.
        if (value.error != null) {
            NullableStringHolderAdapter2.writeNullableString(
                writer,
                customScalarAdapters,
                value.error
            )
        }
    }
}
