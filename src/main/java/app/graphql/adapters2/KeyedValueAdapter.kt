/*
 * Reads and writes AccountData, whose JSON object holds a required string id plus the fields of a
 * fragment handled by PaFragmentAdapter. fromJson first scans for the id, then rewinds the reader
 * so the fragment adapter parses the same object from its first field. toJson writes the id and
 * then lets the fragment adapter add its fields to that same object, so the output is one flat
 * object.
 */
package app.graphql.adapters2

import app.graphql.PaFragmentAdapter
import app.graphql6.AccountData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object KeyedValueAdapter : Adapter<AccountData> {
    private val FIELD_NAMES = listOf(StringValueAdapter2.decryptString(""))
    const val VERSION = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccountData {
        var id: String? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing id throws IllegalStateException here, before the rewind, so the fragment is
        // never parsed for an object without one.
        checkNotNull(id) { StringValueAdapter2.decryptString("") }
        // The fragment is read again from the start of the same object
        reader.rewind()
        val fragment = PaFragmentAdapter.fromJson(reader, customScalarAdapters)
        return AccountData(id = id, fragment = fragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AccountData) {
        writer.name(StringValueAdapter2.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        PaFragmentAdapter.writeValue(writer, customScalarAdapters, value.fragment)
    }
}
