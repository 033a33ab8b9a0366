/*
 * Unwraps a single-field object whose value is a NodeData2, delegating both directions to
 * NodeDataAdapter through a buffered object adapter. fromJson scans for the field and requires it,
 * and toJson writes the field name and lets the wrapped adapter emit the nested object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql6.NodeData2
import app.graphql6.NodeWrapper

object NodeWrapperAdapter2 : Adapter<NodeWrapper> {
    private val RESPONSE_NAMES = listOf(StringValueAdapter2.decryptString(""))

    const val SIZE: Int = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            NodeWrapper {
        var node: NodeData2? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the nested object, which NodeDataAdapter needs because it
                // rewinds the reader for each fragment.
                0 -> node =
                    NodeDataAdapter.obj(true).fromJson(
                        reader,
                        customScalarAdapters
                    )
                else -> break
            }
        }

        // If the field never appears, node stays null and !! throws NullPointerException.
        return NodeWrapper(
            nodeData = node!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: NodeWrapper,
    ) {
        writer.name(StringValueAdapter2.decryptString(""))
        NodeDataAdapter.obj(true)
            .toJson(writer, customScalarAdapters, value.nodeData)
    }
}
