package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

// Reads Owner, whose selection no caller shows: its fields are skipped.
object RatingAdapter : Adapter<Owner> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Owner {
        while (reader.hasNext()) {
            reader.nextName()
            reader.skipValue()
        }
        return Owner
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Owner) {
    }
}
