package app.graphql.adapters2

import app.graphql6.ConditionalFragment4
import app.graphql6.LabeledData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NamedRefAdapter: Adapter<ConditionalFragment4> {
    private val FIELD_NAMES = listOf(decryptString(""), decryptString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConditionalFragment4 {
        var text: String? = null
        var labeled: LabeledData? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> text = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> labeled = Adapters._nullable(Adapters._obj(LabeledAdapter, true)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ConditionalFragment4(text!!, labeled)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ConditionalFragment4) {
        writer.name(decryptString(""))
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.text)
        writer.name(decryptString(""))
        Adapters._nullable(Adapters._obj(LabeledAdapter, true)).toJson(writer, customScalarAdapters, value.labeled)
    }
}
