package app.graphql.adapters2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader

/** Reads the raw string of an enum or id field. */
object StringReaderHelper {
    @JvmStatic
    fun read(reader: JsonReader, fieldName: String, customScalarAdapters: CustomScalarAdapters, typeName: String): String =
        StringAdapter.fromJson(reader, customScalarAdapters)

    @JvmStatic
    fun readString(reader: JsonReader, fieldName: String, customScalarAdapters: CustomScalarAdapters, typeName: String): String =
        read(reader, fieldName, customScalarAdapters, typeName)
}
