/*
 * Converts RecordData to and from JSON for Apollo. fromJson reads a nullable name and a required
 * value from the current object, and toJson writes the same two fields back in that order. toJson
 * opens no object of its own, so the caller must already be inside one. The field positions come
 * from KEYS, whose order must match the 0 and 1 branches.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AnyPairAdapter : Adapter<RecordData> {
    init{
        ResponseDataAdapter.stateFlag = 1042
    }
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecordData {
        var name : Any? = null
        var value : Any? = null
        // The loop keeps reading until selectName returns anything other than 0 or 1. A key that
        // appears twice overwrites the value read earlier.
        loop@ while(true){
            when(reader.selectName(KEYS)){
                0 -> name = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                1 -> value = AnyAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // If no value field was read, value!! throws NullPointerException. A missing name simply
        // stays null.
        return RecordData(name, value!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecordData) {
        writer.name(ResponseDataAdapter.decryptString(""))
        NullableAnyAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name(ResponseDataAdapter.decryptString(""))
        AnyAdapter.toJson(writer, customScalarAdapters, value.value_)
    }

    private val KEYS = listOf(ResponseDataAdapter.decryptString(""), ResponseDataAdapter.decryptString(""))
    const val SIZE = 8
}
