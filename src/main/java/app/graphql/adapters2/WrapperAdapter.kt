/*
 * Converts a Wrapper to and from a JSON object whose one required field holds an
 * ItemWithFragments. Both directions go through ItemWithFragmentsAdapter wrapped by obj(true), and
 * toJson hands off to write.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.obj
import app.graphql6.Wrapper
import app.graphql6.ItemWithFragments
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object WrapperAdapter : Adapter<Wrapper> {
    const val SCHEMA_VERSION = 8
    private val FIELD_NAMES = listOf(
        StringValueAdapter2.decryptString("")
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Wrapper {
        var wrappedValue: ItemWithFragments? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // obj(true) buffers the nested object, so ItemWithFragmentsAdapter can rewind
                // inside it while reading.
                0 -> wrappedValue = ItemWithFragmentsAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Throws NullPointerException when the field never appeared, and smart-casts wrappedValue
        // to non-null for the constructor below.
        wrappedValue!!


        return Wrapper(
            wrappedValue = wrappedValue
        )
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Wrapper) {
        writer.name(StringValueAdapter2.decryptString(""))
        ItemWithFragmentsAdapter.obj(true).toJson(writer, customScalarAdapters,value.wrappedValue)


    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Wrapper) {
        write(writer, customScalarAdapters, value)
    }
}
