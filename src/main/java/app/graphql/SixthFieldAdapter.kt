package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object SixthFieldAdapter : Adapter<SingleRefData> {
    private val FIELD_NAMES = listOf(ResponseDataAdapter.decryptString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SingleRefData {
        var ref: FragmentBAdapter? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> ref = RefItemAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return SingleRefData(ref)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SingleRefData) {
        writer.name(ResponseDataAdapter.decryptString(""))
        RefItemAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.ref)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SingleRefData) {
        writeValue(writer, customScalarAdapters, value)
    }
}
