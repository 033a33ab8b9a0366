package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ConfigHolderAdapter : Adapter<ConfigHolder> {
    private val FIELD_NAMES: List<String> = listOf(ResponseDataAdapter.decryptString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConfigHolder {
        var handleConfiguration: ConfigurationHandle? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> handleConfiguration = ConfigurationHandleAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ConfigHolder(handleConfiguration = handleConfiguration)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ConfigHolder) {
        writer.name(ResponseDataAdapter.decryptString(""))
        ConfigurationHandleAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.handleConfiguration)
    }
}
