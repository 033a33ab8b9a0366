package app.graphql.adapters2

import app.graphql6.NullableName
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NullableNameAdapter2 : Adapter<NullableName> {
    private val FIELD_NAMES = listOf(decryptString(""))
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NullableName {
        var text : String? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> text = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return NullableName(text)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NullableName) {
        writer.name(decryptString(""))
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
    }
}
