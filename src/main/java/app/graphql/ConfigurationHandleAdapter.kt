package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

// Reads ConfigurationHandle, whose selection no caller shows: its fields are skipped.
object ConfigurationHandleAdapter : Adapter<ConfigurationHandle> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConfigurationHandle {
        while (reader.hasNext()) {
            reader.nextName()
            reader.skipValue()
        }
        return ConfigurationHandle
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ConfigurationHandle) {
    }
}
