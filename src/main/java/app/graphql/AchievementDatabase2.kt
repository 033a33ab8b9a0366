package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AchievementDatabase2 : Adapter<FragmentData6> {
    private val FIELD_NAMES = listOf(ResponseDataAdapter.decryptString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FragmentData6 {
        var value: String? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> value = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return FragmentData6(
            value = value!!
        )
    }

    fun writeTo(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FragmentData6) {
        writer.name(ResponseDataAdapter.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.value)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FragmentData6) {
        writeTo(writer, customScalarAdapters, value)
    }
}
