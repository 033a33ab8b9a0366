/*
 * Reads and writes a NullableObjectValue that holds one optional DualFragment under a single key.
 * fromJson scans for that key and decodes the nested object through a buffered, nullable
 * DualFragmentAdapter, and write emits the key through the same adapter chain. guardState is
 * mutable state on the singleton, which fromJson checks after each decoded value.
 */
package app.graphql.adapters2

import app.graphql6.DualFragment
import app.graphql6.NullableObjectValue
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NullableObjectAdapter2 : Adapter<NullableObjectValue> {
    const val VERSION = 8
    private val FIELD_NAMES = listOf(StringValueAdapter2.decryptString(""))
    /**
     * Starts at 7441, above the 7440 threshold checked in fromJson, so the guarded branch is not
     * taken at this value.
     */
    var guardState = 7441

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NullableObjectValue {
        var dualFragment: DualFragment? = null

        while (reader.selectName(FIELD_NAMES) == 0) {
            // obj(true) buffers the nested object so DualFragmentAdapter can rewind inside it.
            // nullable() turns a JSON null into a null dualFragment, and a missing key also leaves
            // it null.
            dualFragment = DualFragmentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
            // Guard on guardState; once entered, the loop below never exits.
            if (guardState <= 7440) {
                do {
                    val fsa = guardState
                    val depthLevel = fsa + 26
                    if (depthLevel != 56) {
                        if (depthLevel != 179)
                            continue
                    } else
                        guardState = fsa % 77 xor 0xa9e xor 0xade
                    guardState = guardState + fsa xor 0xcd6
                } while (true)
            }
        }
        return NullableObjectValue(dualFragment)
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NullableObjectValue) {
        writer.name(StringValueAdapter2.decryptString(""))
        // A null dualFragment is written as JSON null, so the key always appears in the output.
        DualFragmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.dualFragment)
    }

    override fun toJson(jsonWriter: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NullableObjectValue) {
        write(jsonWriter, customScalarAdapters, value)
    }
}
