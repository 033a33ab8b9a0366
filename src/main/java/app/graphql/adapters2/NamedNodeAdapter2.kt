/*
 * Converts a ConditionalFragment holding a required type-name string and an optional NodeData
 * object, which RequiredObjectAdapter reads and writes. Reading loops over the two response names
 * in whatever order they arrive. Writing emits both names in list order and writes null for a
 * missing node.
 */
package app.graphql.adapters2

import app.graphql6.ConditionalFragment
import app.graphql6.NodeData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NamedNodeAdapter2 : Adapter<ConditionalFragment> {
    private val RESPONSE_NAMES = listOf(StringValueAdapter2.decryptString(""), StringValueAdapter2.decryptString(""))

    /**
     * Public mutable counter starting at 3486; the block after reading the type name is entered
     * only when it has been set to 3485 or lower, so with the initial value the loop moves
     * straight on to the next name.
     */
    var stateValue = 3486

    val version: Int = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConditionalFragment {
        var typeName: String? = null
        var node: NodeData? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    typeName = StringAdapter.fromJson(reader, customScalarAdapters)
                    if (stateValue <= 3485) {
                        while (true) {
                            val snapshot = stateValue
                            // probe is the snapshot plus 39, so the tested values 25, 118, 126 and
                            // 324 correspond to snapshots of -14, 79, 87 and 285.
                            val probe = snapshot + 39
                            var next: Int
                            if (probe != 25) {
                                if (probe == 118) {
                                    // For a snapshot of 79, the counter becomes 79 xor 0x62b =
                                    // 1636, and the break returns control to the name loop.
                                    stateValue = snapshot xor 0x62b
                                    break
                                }
                                if (probe == 126) {
                                    while (true) {
                                        stateValue += snapshot
                                    }
                                }
                                if (probe != 324) {
                                    continue
                                }
                                next = snapshot + snapshot
                            } else {
                                next = stateValue + snapshot
                            }
                            while (true) {
                                stateValue = next
                                next = stateValue + snapshot
                            }
                        }
                    }
                }

                // Buffered nested read; a JSON null or an absent name leaves node null.
                1 -> node = RequiredObjectAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // typeName!! throws NullPointerException when the first name never appeared in the object.
        return ConditionalFragment(
            typeName = typeName!!,
            node = node
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ConditionalFragment,
    ) {
        writer.name(StringValueAdapter2.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typeName)

        writer.name(StringValueAdapter2.decryptString(""))
        // nullable() writes JSON null for a missing node, so both names appear in every output.
        RequiredObjectAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
    }
}
