/*
 * Reads and writes ResultData, a record of five nullable fields: a string list, two integers and
 * two strings. fromJson keeps pulling the next known field name and dispatches on its index, so
 * fields may arrive in any order and any that are absent stay null. write emits the same five
 * fields in fixed index order, and toJson simply forwards to it. The public state field is
 * consulted only after the fifth field is read.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

object ResultAdapter2: Adapter<ResultData>
{
    init {
        ResponseDataAdapter.stateFlag = 1042
    }

    /**
     * Public mutable value shared by every caller of this object. Its initial 2682 is what the
     * check in fromJson compares against.
     */
    @JvmField
    var state = 2682

    /**
     * The position of each name fixes the branch taken in fromJson: 0 values, 1 count, 2 offset, 3
     * label, 4 detail.
     */
    private val NAMES = listOf(
        ResponseDataAdapter.decryptString(""), ResponseDataAdapter.decryptString(""),
        ResponseDataAdapter.decryptString(""), ResponseDataAdapter.decryptString(""),
        ResponseDataAdapter.decryptString("")
    )

    const val SCHEMA_VERSION = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResultData
    {
        var values: List<String>? = null
        var count: Int? = null
        var offset: Int? = null
        var label: String? = null
        var detail: String? = null

        // Each selectName call returns the index of the next listed field. Any other result ends
        // the loop through the else branch, and a field that appears twice keeps its last value.
        while (true) {
            when (reader.selectName(NAMES)) {
                // list().nullable() accepts either a JSON array of non-null strings or null for
                // the whole list.
                0 -> values = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                1 -> count = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                2 -> offset = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                3 -> label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> {
                    detail = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                    // Only entered once state no longer holds its initial value.
                    if ((state xor 2682) != 0) {
                        while (true) {
                            when (state + 91) {
                                47 -> {
                                    while (true) {
                                        state = (state xor 5162) * 126
                                    }
                                }

                                206 -> {
                                    while (true) {
                                        state = (state xor 4169) shr 83
                                    }
                                }
                            }
                        }
                    }
                }
                else -> break
            }
        }

        return ResultData(values, count, offset, label, detail)
    }

    /**
     * Writes names and values only, without beginning or ending an object, and passes nulls
     * through the nullable adapters.
     */
    fun write
        (
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ResultData
        )
    {
        writer.name(ResponseDataAdapter.decryptString(""))
        StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.values)
        writer.name(ResponseDataAdapter.decryptString(""))
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.count)
        writer.name(ResponseDataAdapter.decryptString(""))
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.offset)
        writer.name(ResponseDataAdapter.decryptString(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.label)
        writer.name(ResponseDataAdapter.decryptString(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.detail)
    }

    override fun toJson
        (
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ResultData
        ) = write(writer, customScalarAdapters, value)
}
