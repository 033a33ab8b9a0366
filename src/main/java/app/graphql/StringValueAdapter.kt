/*
 * Maps NameData to and from JSON using one required string field, whose name comes from
 * ResponseDataAdapter.decryptString.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StringValueAdapter : Adapter<NameData> {
    init {
        ResponseDataAdapter.stateFlag = 1042
    }

    @JvmField
    final val cacheSize = 8
    private final val selectNames = listOf(ResponseDataAdapter.decryptString(""))

    override fun fromJson(reader:JsonReader, customScalarAdapters:CustomScalarAdapters):NameData {
        var name:String? = null

        // Repeated occurrences overwrite each other, so the last one wins.
        while(reader.selectName(this.selectNames) == 0) {
            name = StringAdapter.fromJson(reader, customScalarAdapters)
        }

        // An absent field leaves name null, and the !! then throws a NullPointerException.
        return NameData(name!!)
    }

    override fun toJson(writer:JsonWriter, customScalarAdapters:CustomScalarAdapters, value:NameData) {
        writer.name(ResponseDataAdapter.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
}
