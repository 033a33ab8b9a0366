package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DetailRecordAdapter : Adapter<DetailFragment> {
    private val FIELD_NAMES: List<String> = listOf(ResponseDataAdapter.decryptString(""), ResponseDataAdapter.decryptString(""),
        ResponseDataAdapter.decryptString(""), ResponseDataAdapter.decryptString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DetailFragment {
        var name: String? = null
        var count: Int? = null
        var kind: String? = null
        var note: String? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> count = IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> kind = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> note = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return DetailFragment(name = name!!, count = count!!, kind = kind!!, note = note)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DetailFragment) {
        writer.name(ResponseDataAdapter.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name(ResponseDataAdapter.decryptString(""))
        IntAdapter.toJson(writer, customScalarAdapters, value.count)
        writer.name(ResponseDataAdapter.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.kind)
        writer.name(ResponseDataAdapter.decryptString(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.note)
    }
}
