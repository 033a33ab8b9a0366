/*
 * Reads and writes LabeledData, which holds a required label string and an optional ExtraData
 * fragment taken from the same JSON object. fromJson collects the label, rewinds the reader, and
 * reads the object again through ExtraAdapter only when the label matches the possible-types
 * condition. toJson writes the label and then lets ExtraAdapter append its own fields to the same
 * object.
 */
package app.graphql.adapters2

import app.graphql.ExtraAdapter
import app.graphql.ExtraData
import app.graphql6.LabeledData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object LabeledAdapter : Adapter<LabeledData> {
    private val RESPONSE_NAMES = StringValueAdapter2.decryptString("").let { listOf(it) }

    /**
     * Public mutable counter starting at 9133; the block after reading the label runs only once
     * something has set it to 9132 or lower, so with the initial value reading goes straight back
     * to selectName.
     */
    var flagCounter = 9133

    val version: Int = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LabeledData {
        var label: String? = null
        var extra_ExtraData: ExtraData? = null
        while (true) {
            if (reader.selectName(RESPONSE_NAMES) == 0) {
                label = StringAdapter.fromJson(reader, customScalarAdapters)
                if (flagCounter <= 9132) {
                    while (true) {
                        val current = flagCounter
                        val shifted = current + 26
                        if (shifted != 31) {
                            if (shifted == 147) {
                                flagCounter = current shr 36
                                continue
                            }
                            if (shifted != 245) {
                                continue
                            }
                            flagCounter = ((current * 36) xor 0x429) * 41
                        }
                        while (true) {
                            flagCounter = (flagCounter * 39 % 82) shr 32
                        }
                    }
                }
            } else {
                break
            }
        }
        // A missing label fails the read with IllegalStateException before any fragment is
        // attempted.
        if (label == null) throw IllegalStateException(StringValueAdapter2.decryptString("").toString())

        // Check for fragment accessors
        reader.rewind()
        // The label is evaluated together with the operation variables; when the condition does
        // not hold, extra stays null and the rewind has no further effect.
        if (possibleTypes(StringValueAdapter2.decryptString(""))
                .evaluate(customScalarAdapters.variables(), label)) {
            // ExtraAdapter starts from the rewound position, so it sees every field of the object,
            // including the label already consumed.
            extra_ExtraData = ExtraAdapter.fromJson(reader, customScalarAdapters)
        }

        return LabeledData(
            label = label,
            extra = extra_ExtraData
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LabeledData,
    ) {
        writer.name(StringValueAdapter2.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.label)

        // Fragment accessors
        if (value?.extra != null) {
            // No name is written before this call, so the fragment's fields sit beside the label
            // instead of inside a nested object.
            ExtraAdapter.toJson(writer, customScalarAdapters, value.extra)
        }
    }
}
