package app.graphql.adapters2

import app.graphql.adapters.ErrorDetailAdapter
import app.graphql.types.ErrorDetail
import app.graphql6.LocalizedReason
import app.graphql6.NullableName
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object BranchValueAdapter : Adapter<LocalizedReason> {
    private val RESPONSE_NAMES = listOf(StringValueAdapter2.decryptString(""), StringValueAdapter2.decryptString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocalizedReason {
        var reason: ErrorDetail? = null
        var localizedString: NullableName? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> reason = ErrorDetailAdapter.nullable().fromJson(reader, customScalarAdapters)
                1 -> localizedString = NullableNameAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return LocalizedReason(reason, localizedString)
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LocalizedReason) {
        writer.name(StringValueAdapter2.decryptString(""))
        ErrorDetailAdapter.nullable().toJson(writer, customScalarAdapters, value.reason)
        writer.name(StringValueAdapter2.decryptString(""))
        NullableNameAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.localizedString)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LocalizedReason) {
        write(writer, customScalarAdapters, value)
    }
}
