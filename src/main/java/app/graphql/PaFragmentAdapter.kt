package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PaFragmentAdapter : Adapter<PaFragment> {
    private val FIELD_NAMES = listOf(
        ResponseDataAdapter.decryptString(""),
        ResponseDataAdapter.decryptString(""),
        ResponseDataAdapter.decryptString(""),
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaFragment {
        var profileData: String? = null
        var version: StringValue? = null
        var progressData: Any? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> profileData = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> version = StringValueAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                2 -> progressData = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return PaFragment(
            profileData = profileData,
            version = version,
            progressData = progressData
        )
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaFragment) {
        writer.name(ResponseDataAdapter.decryptString(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.profileData)
        writer.name(ResponseDataAdapter.decryptString(""))
        StringValueAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.version)
        writer.name(ResponseDataAdapter.decryptString(""))
        NullableAnyAdapter.toJson(writer, customScalarAdapters, value.progressData)
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaFragment) {
        writeValue(writer, customScalarAdapters, value)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaFragment) {
        writeValue(writer, customScalarAdapters, value)
    }
}
