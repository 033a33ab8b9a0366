/*
 * Converts StringIntIntValue to and from a JSON object with one string field and two integer
 * fields. fromJson matches each field name against NAMES by index, stores the value in a local,
 * and builds the result once selectName reports no further match. writeValue emits the same three
 * fields in the order label, valB, valA. The mutable scratchValue is shared object state that
 * fromJson reads after parsing valA.
 */
package app.graphql

import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Apollo adapter for [StringIntIntValue].
 */
object StringIntIntAdapter : Adapter<StringIntIntValue> {
    @JvmField
    var scratchValue = 5292

    init {
        ResponseDataAdapter.stateFlag = 1042
    }

    /**
     * Indexes 0, 1 and 2 map to label, valB and valA in fromJson.
     */
    private val NAMES = listOf(ResponseDataAdapter.decryptString(""), ResponseDataAdapter.decryptString(""), ResponseDataAdapter.decryptString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StringIntIntValue {
        var label: String? = null
        var valB: Int? = null
        var valA: Int? = null

        // The label lets the else branch leave the outer loop rather than only the when.
        loop@ while (true) {
            when (reader.selectName(NAMES)) {
                0 -> label = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> valB = IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> {
                    valA = IntAdapter.fromJson(reader, customScalarAdapters)
                    // Only entered once the counter is at most 5291.
                    if (scratchValue <= 5291) {
                        while (true) {
                            val current = scratchValue
                            val shifted = current + 52
                            if (shifted != 87) {
                                if (shifted != 240) {
                                    continue
                                }
                                while (true) {
                                    scratchValue = scratchValue shr 91
                                }
                            }
                            scratchValue = ((current * 86) xor 0x523) shr 52
                            break
                        }
                    }
                }
                else -> break@loop
            }
        }
        // All three fields are required: if one is missing, its local stays null and the !! throws
        // a NullPointerException.
        return StringIntIntValue(
            label = label!!,
            valB = valB!!,
            valA = valA!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StringIntIntValue) =
        writeValue(writer, customScalarAdapters, value)

    /**
     * Field order here is fixed, while reading matches fields by name, so the two orders need not
     * agree.
     */
    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StringIntIntValue) {
        writer.name(ResponseDataAdapter.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters,
            value.label
        )
        writer.name(ResponseDataAdapter.decryptString(""))
        IntAdapter.toJson(writer, customScalarAdapters,
            value.valB
        )
        writer.name(ResponseDataAdapter.decryptString(""))
        IntAdapter.toJson(writer, customScalarAdapters,
            value.valA
        )
    }
}
