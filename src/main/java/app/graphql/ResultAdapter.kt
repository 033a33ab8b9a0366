/*
 * Maps PageCursor2 to and from JSON through one optional nested field read by TitledAdapter. If
 * the field is absent, the result holds null rather than failing.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ResultAdapter : Adapter<PageCursor2> {
    init {
        ResponseDataAdapter.stateFlag = 1042
    }

    @JvmField
    final val cacheSize = 8
    private final val selectNames = listOf(ResponseDataAdapter.decryptString(""))

    override fun fromJson(reader:JsonReader, customScalarAdapters:CustomScalarAdapters):PageCursor2 {
        var titled:Titled? = null

        while(reader.selectName(this.selectNames) == 0) {
            // obj(true) has Apollo buffer the nested object so that TitledAdapter can rewind
            // within it, and nullable accepts a JSON null.
            titled = TitledAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        }

        return PageCursor2(titled)
    }

    override fun toJson(writer:JsonWriter, customScalarAdapters:CustomScalarAdapters, value:PageCursor2) {
        writer.name(ResponseDataAdapter.decryptString(""))
        // The field name is written even when titled is null.
        TitledAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.titled)
    }
}
