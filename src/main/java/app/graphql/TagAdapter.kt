package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

// Reads a ConfigurationOption: its type name, then the fragment that the type name selects.
object TagAdapter : Adapter<ConfigurationOption> {
    private val FIELD_NAMES: List<String> = listOf(ResponseDataAdapter.decryptString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConfigurationOption {
        var typename: String? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        if (typename == null) throw IllegalStateException(ResponseDataAdapter.decryptString(""))
        reader.rewind()
        val configuration = if (possibleTypes(ResponseDataAdapter.decryptString("")).evaluate(customScalarAdapters.variables(), typename)) {
            ConfigHolderAdapter.fromJson(reader, customScalarAdapters)
        } else {
            null
        }
        reader.rewind()
        val fallback = if (possibleTypes(ResponseDataAdapter.decryptString("")).evaluate(customScalarAdapters.variables(), typename)) {
            FeatureUnavailableAdapter.fromJson(reader, customScalarAdapters)
        } else {
            null
        }
        return ConfigurationOption(typename = typename, configuration = configuration, fallback = fallback)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ConfigurationOption) {
        writer.name(ResponseDataAdapter.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        if (value.configuration != null) {
            ConfigHolderAdapter.toJson(writer, customScalarAdapters, value.configuration)
        }
        if (value.fallback != null) {
            FeatureUnavailableAdapter.toJson(writer, customScalarAdapters, value.fallback)
        }
    }
}
