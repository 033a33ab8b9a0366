package app.graphql.adapters2

import app.graphql6.ResetLanguageError
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FragmentBAdapter2 : Adapter<ResetLanguageError> {
    private val NAMES = listOf(StringValueAdapter2.decryptString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResetLanguageError {
        var value: String? = null
        while (true) {
            when (reader.selectName(NAMES)) {
                0 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ResetLanguageError(
            value = value
        )
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResetLanguageError) {
        writer.name(StringValueAdapter2.decryptString(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResetLanguageError) {
        write(writer, customScalarAdapters, value)
    }
}
