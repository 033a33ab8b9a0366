package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

// Reads Reason, whose selection no caller shows: its fields are skipped.
object Tag1Adapter : Adapter<Reason> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Reason {
        while (reader.hasNext()) {
            reader.nextName()
            reader.skipValue()
        }
        return Reason
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Reason) {
    }
}
