/*
 * Reads and writes MixedFields for Apollo. fromJson takes one required string field, then rewinds
 * and passes the whole object to MixedValueAdapter without any type check. toJson writes the same
 * field and then delegates the rest to MixedValueAdapter.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NamedValueAdapter : Adapter<MixedFields> {
    init {
        ResponseDataAdapter.stateFlag = 1042
    }

    @JvmField
    final val cacheSize = 8
    private final val selectNames = listOf(ResponseDataAdapter.decryptString(""))

    override fun fromJson(reader:JsonReader, customScalarAdapters:CustomScalarAdapters):MixedFields {
        var name:String? = null

        // If the field appears more than once, the last value wins.
        while(reader.selectName(this.selectNames) == 0) {
            name = StringAdapter.fromJson(reader, customScalarAdapters)
        }

        if(name == null) {
            throw IllegalStateException(ResponseDataAdapter.decryptString("").toString())
        }

        // Without the rewind, MixedValueAdapter would start after the field the loop already
        // consumed, not at the start of the object.
        reader.rewind()
        return MixedFields(name, MixedValueAdapter.fromJson(reader, customScalarAdapters))
    }

    override fun toJson(writer:JsonWriter, customScalarAdapters:CustomScalarAdapters, value:MixedFields) {
        writer.name(ResponseDataAdapter.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        MixedValueAdapter.toJson(writer, customScalarAdapters, value.mixed)
    }
}
