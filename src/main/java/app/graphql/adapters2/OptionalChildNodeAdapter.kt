/*
 * Converts an OptionalChildNode to and from JSON, where the object carries a required type-name
 * string plus fields that StringAndOptionalAdapter reads when the name passes a possibleTypes
 * check. fromJson scans for the name, rewinds, and reads the child only when the check passes.
 * write emits the name, then the child if present. A public counter, loopGuard, is shared by every
 * call and is tested each time the name field is parsed.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.StringAdapter
import app.graphql6.OptionalChild
import app.graphql6.OptionalChildNode
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OptionalChildNodeAdapter : Adapter<OptionalChildNode> {
    /**
     * Starts at 9687, which equals 0x25d7, the value that the test inside fromJson compares
     * against.
     */
    @JvmField
    var loopGuard = 9687
    const val SCHEMA_VERSION = 8
    private val FIELD_NAMES = listOf(
        StringValueAdapter2.decryptString("")
    )
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): OptionalChildNode {
        var optionalChildNodeName: String? = null
        var child: OptionalChild? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> {
                    optionalChildNodeName = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Scrambles loopGuard; skipped while it keeps its initial value.
                    if ((loopGuard xor 0x25d7) != 0) {
                        var next: Int
                        while (true) {
                            val current = loopGuard
                            val probe = current + 26
                            if (probe != 88) {
                                if (probe != 164) {
                                    // Worked case: a loopGuard of 172 gives a probe of 198, so
                                    // next becomes 172 xor 0x128c and is stored into loopGuard
                                    // after the loop.
                                    if (probe == 198) {
                                        next = current xor 0x128c
                                        break
                                    }
                                    if (probe != 324) {
                                        continue
                                    }
                                    loopGuard = (current shr 95) xor 0x14bd
                                }
                                while (true) {
                                    loopGuard = loopGuard * 103 + current
                                }
                            }
                            // Reached when the probe is 88, which means a loopGuard of 62; both
                            // xor constants are applied in turn.
                            next = current xor 0x1023 xor 0xfc9
                            break
                        }
                        loopGuard = next
                    }
                }
                else -> break
            }
        }
        // A missing type name makes check throw IllegalStateException before the reader is
        // rewound.
        check(optionalChildNodeName != null) { StringValueAdapter2.decryptString("").toString() }
        // Rewinding lets StringAndOptionalAdapter read the same object from its start after the
        // scan consumed it; when the type check fails, the child stays null.
        reader.rewind()
        if (possibleTypes(StringValueAdapter2.decryptString("")).evaluate(customScalarAdapters.variables(), optionalChildNodeName)) {
            child = StringAndOptionalAdapter.fromJson(reader, customScalarAdapters)
        }

        return OptionalChildNode(
            __typename = optionalChildNodeName,
            child = child
        )
    }

    fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: OptionalChildNode,
    ) {
        writer.name(StringValueAdapter2.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters,value.__typename)


        // Only a present child is written, and it goes through writeStringAndOptional rather than
        // toJson.
        if (value.child != null) {
            StringAndOptionalAdapter.writeStringAndOptional(writer, customScalarAdapters,value.child)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: OptionalChildNode,
    ) {
        write(writer, customScalarAdapters, value)
    }
}
