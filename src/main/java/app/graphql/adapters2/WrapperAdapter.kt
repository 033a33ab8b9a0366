package app.graphql.adapters2

import app.graphql6.Wrapper
import app.graphql6.WrappedValue
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object WrapperAdapter : Adapter<Wrapper> {
    const val SCHEMA_VERSION = 8
    private val FIELD_NAMES = listOf(
        StringValueAdapter2.decryptString("")
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Wrapper {
        var wrappedValue: WrappedValue? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> wrappedValue = Adapters._obj(ItemWithFragmentsAdapter,true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        wrappedValue!!


        return Wrapper(
            wrappedValue = wrappedValue
        )
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Wrapper) {
        writer.name(StringValueAdapter2.decryptString(""))
        Adapters._obj(ItemWithFragmentsAdapter,true).toJson(writer, customScalarAdapters,value.wrappedValue)


    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Wrapper) {
        write(writer, customScalarAdapters, value)
    }
}
