/*
 * Reads and writes ItemData2 as JSON for Apollo. fromJson pulls three known fields out of an
 * object, then rewinds the reader. It uses the first field as the type name for a check against
 * three possible types, and on a match WrappedRefAdapter reads extra fields from the same object.
 * toJson writes the three fields and adds the wrapped fields only when they are present. The order
 * of selectNames fixes the index each value is read under.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes

object ItemAdapter2 : Adapter<ItemData2> {
    init {
        ResponseDataAdapter.stateFlag = 1042
    }

    @JvmField
    final val cacheSize = 8
    private final val selectNames = listOf(ResponseDataAdapter.decryptString(""), ResponseDataAdapter.decryptString(""), ResponseDataAdapter.decryptString(""))

    override fun fromJson(reader:JsonReader, customScalarAdapters:CustomScalarAdapters):ItemData2 {
        var count:Int? = null
        var name:String? = null
        var owner:OwnerRef? = null

        while(true) {
            // Index 0 is the string, 1 the count and 2 the owner object. Any other result ends the
            // loop, and a repeated field overwrites the earlier value.
            val found = reader.selectName(this.selectNames)
            if(found == 0) {
                name = StringAdapter.fromJson(reader, customScalarAdapters)
            } else if(found == 1) {
                count = IntAdapter.fromJson(reader, customScalarAdapters)
            } else if(found == 2) {
                owner = OwnerRefAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
            } else {
                break
            }
        }

        if(name != null) {
            // The loop has already consumed the object, so rewinding is what lets
            // WrappedRefAdapter read it again from the start.
            reader.rewind()
            val extra = if(possibleTypes(ResponseDataAdapter.decryptString(""), ResponseDataAdapter.decryptString(""), ResponseDataAdapter.decryptString("")).evaluate(customScalarAdapters.variables(), name)) WrappedRefAdapter.fromJson(reader, customScalarAdapters) else null
            // A missing count makes the !! throw a NullPointerException, while a missing name
            // reaches the IllegalStateException below instead.
            return ItemData2(name, count!!, owner, extra)
        }

        throw IllegalStateException(ResponseDataAdapter.decryptString("").toString())
    }

    override fun toJson(writer:JsonWriter, customScalarAdapters:CustomScalarAdapters, value:ItemData2) {
        writer.name(ResponseDataAdapter.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name(ResponseDataAdapter.decryptString(""))
        IntAdapter.toJson(writer, customScalarAdapters, value.count)
        writer.name(ResponseDataAdapter.decryptString(""))
        // The owner field name is written even when the value is null.
        OwnerRefAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.owner)
        if(value.extra != null) {
            WrappedRefAdapter.toJson(writer, customScalarAdapters, value.extra)
        }
    }
}
