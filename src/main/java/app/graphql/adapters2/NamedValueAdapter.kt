/*
 * Reads and writes a NamedValue. Its key string comes from one response name, and ValueAdapter
 * parses its valueBase from the whole object. fromJson reads the key, rewinds, and then passes the
 * object to ValueAdapter. toJson writes the key and lets ValueAdapter add its fields to the same
 * object.
 */
package app.graphql.adapters2

import app.graphql.ValueAdapter
import app.graphql.ValueBase
import app.graphql6.NamedValue
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NamedValueAdapter : Adapter<NamedValue> {
    private val RESPONSE_NAMES = StringValueAdapter2.decryptString("").let { listOf(it) }

    val version: Int = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NamedValue {
        var key: String? = null
        while (true) {
            if (reader.selectName(RESPONSE_NAMES) == 0) {
                key = StringAdapter.fromJson(reader, customScalarAdapters)
            } else {
                break
            }
        }
        // A missing key aborts with IllegalStateException, so ValueAdapter never runs on an object
        // that lacks it.
        if (key == null) throw IllegalStateException(StringValueAdapter2.decryptString("").toString())

        // Rewinding returns the reader to the start of the object, so ValueAdapter reads every
        // field instead of only those after the key.
        reader.rewind()
        val valueBase: ValueBase = ValueAdapter.fromJson(reader, customScalarAdapters)
        return NamedValue(
            key = key,
            valueBase = valueBase
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: NamedValue,
    ) {
        writer.name(StringValueAdapter2.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.key)
        // No name precedes this call, so the value's fields merge into the object that already
        // holds the key.
        ValueAdapter.toJson(writer, customScalarAdapters, value.valueBase)
    }
}
