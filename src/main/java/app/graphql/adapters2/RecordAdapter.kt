/*
 * Converts a Record with three listed fields: a required name, an optional count and an optional
 * NamedRecord object. fromJson fills whichever of them it meets, in any order, and then builds the
 * Record. toJson always writes all three in list order, with null values written as JSON null.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import app.graphql6.NamedRecord
import app.graphql6.Record
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object RecordAdapter : Adapter<Record> {

    private val RESPONSE_NAMES = listOf(
        StringValueAdapter2.decryptString(""),
        StringValueAdapter2.decryptString(""),
        StringValueAdapter2.decryptString("")
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Record {
        var name: String? = null
        var count: Int? = null
        var namedRecord: NamedRecord? = null
        while (true) {
            // Fields may arrive in any order; selectName maps each one to its list position, and
            // the loop ends once no further listed name is found.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                // NullableIntAdapter accepts a JSON null, so count can be null even when the field
                // is present.
                1 -> count = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) reads the nested object into a buffered reader so that
                // NamedRecordAdapter may rewind it.
                2 -> namedRecord = NamedRecordAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Only name is required: if it is missing, !! throws NullPointerException here, while
        // count and namedRecord default to null.
        return Record(
            name = name!!,
            count = count,
            namedRecord = namedRecord
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Record) {
        writer.name(StringValueAdapter2.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name(StringValueAdapter2.decryptString(""))
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.count)
        writer.name(StringValueAdapter2.decryptString(""))
        NamedRecordAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.namedRecord)
    }
}
