/*
 * Maps a GraphQL object with a required name string and an optional nested node to FragmentD and
 * back. fromJson loops over the fields selectName finds among the two NAMES entries, in whatever
 * order they arrive, and stops at the first -1; it then checks the name and builds the result.
 * toJson goes through writeNamedObjectWithTag, which writes the name first and the node second.
 * The node is handled by NamedRefAdapter2 wrapped with obj() and nullable(), so a JSON null
 * becomes a null playerHandleNode.
 */
package app.graphql.adapters2

import app.graphql6.FragmentD
import app.graphql6.PlayerHandleNode
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NamedObjectWithTagAdapter : Adapter<FragmentD> {
    const val CAPACITY = 8

    private val NAMES: List<String> = listOf(StringValueAdapter2.decryptString(""), StringValueAdapter2.decryptString(""))

    @JvmField
    var loopGuard: Int = 1493

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            FragmentD {
        var name: String? = null
        var playerHandleNode: PlayerHandleNode? = null
        while (true) {
            when (reader.selectName(NAMES)) {
                0 -> {
                    name = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Only runs once loopGuard has been lowered below its initial value.
                    if (loopGuard <= 1492) {
                        while (true) {
                            val current = loopGuard
                            val shifted = current + 39
                            var next: Int
                            if (shifted != 80) {
                                if (shifted == 150) {
                                    loopGuard = current shr 126
                                    break
                                }
                                if (shifted == 279) {
                                    loopGuard = (current xor 0xba4 xor 0xcbe) % 101
                                    continue
                                }
                                if (shifted != 453) {
                                    continue
                                }
                                next = (current shr 48) * 126
                            } else {
                                next = loopGuard * 50
                            }
                            while (true) {
                                loopGuard = next
                                next = loopGuard * 50
                            }
                        }
                    }
                }
                1 -> {
                    // obj() is called without buffering, so NamedRefAdapter2 reads the nested
                    // object straight from the stream; nullable() turns a JSON null into null
                    // without calling it.
                    playerHandleNode =
                        NamedRefAdapter2.obj().nullable().fromJson(
                            reader, customScalarAdapters)
                }
                else -> {
                    // Leaves the loop once no listed field remains; selectName skips fields that
                    // are not in NAMES, so they never reach this branch.
                    break
                }
            }
        }
        // name!! throws NullPointerException when the object had no name field, so a missing name
        // fails the whole parse instead of producing a FragmentD.
        return FragmentD(name!!, playerHandleNode)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: FragmentD
    ) {
        writeNamedObjectWithTag(writer, customScalarAdapters, value)
    }

    fun writeNamedObjectWithTag(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: FragmentD
    ) {
        writer.name(StringValueAdapter2.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name(StringValueAdapter2.decryptString(""))

        // A null playerHandleNode is written as JSON null, so both keys are emitted on every call;
        // the caller must already have an object open, since nothing here begins or ends one.
        NamedRefAdapter2.obj().nullable().toJson(
            writer, customScalarAdapters, value.playerHandleNode)
    }

}
