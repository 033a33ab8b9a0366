package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/** Reads and writes the [FifthField] fragment of the game detail record; it selects no field. */
object FifthFieldAdapter : Adapter<FifthField> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FifthField = FifthField()

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FifthField) {
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FifthField) {
        writeValue(writer, customScalarAdapters, value)
    }
}
