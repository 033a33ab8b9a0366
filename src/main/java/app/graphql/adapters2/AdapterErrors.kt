package app.graphql.adapters2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

/** Error for an input-only type met where a response is read. */
object AdapterErrors {
    @JvmStatic
    fun fromJsonError(reader: JsonReader, message: String, customScalarAdapters: CustomScalarAdapters, typeName: String, suffix: String): IllegalStateException =
        IllegalStateException(message + typeName + suffix + reader.getPath())
}
