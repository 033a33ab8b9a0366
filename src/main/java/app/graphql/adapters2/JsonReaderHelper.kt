package app.graphql.adapters2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

/** Reads a string that the response must hold. */
object JsonReaderHelper {
    @JvmStatic
    fun readRequiredString(reader: JsonReader, fieldName: String, customScalarAdapters: CustomScalarAdapters, typeName: String): String =
        StringReaderHelper.read(reader, fieldName, customScalarAdapters, typeName)
}
