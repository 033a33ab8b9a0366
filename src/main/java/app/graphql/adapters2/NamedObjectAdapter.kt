/*
 * Converts between JSON and NgpSlot, made of a required string id and a required nested
 * AccountData. fromJson reads the fields in any order by their index in NAMES and builds NgpSlot
 * once the object ends. writeNamedObject writes the string first and the nested object second.
 */
package app.graphql.adapters2

import app.graphql6.AccountData
import app.graphql6.NgpSlot
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/** Adapter for [NgpSlot]: a required string followed by a required nested object. */
object NamedObjectAdapter : Adapter<NgpSlot> {

    private val NAMES = listOf(StringValueAdapter2.decryptString(""), StringValueAdapter2.decryptString(""))
    const val VERSION = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpSlot {
        var slotClientId: String? = null
        var currentSnapshot: AccountData? = null
        while (true) {
            when (reader.selectName(NAMES)) {
                0 -> slotClientId = StringAdapter.fromJson(reader, customScalarAdapters)
                // The nested object is buffered with obj(true) and decoded by KeyedValueAdapter
                // into AccountData.
                1 -> currentSnapshot = KeyedValueAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both fields are required; if either is absent from the JSON, the matching !! throws
        // NullPointerException. A repeated field keeps its last value.
        return NgpSlot(slotClientId!!, currentSnapshot!!)
    }

    fun writeNamedObject(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpSlot) {
        writer.name(StringValueAdapter2.decryptString("")); StringAdapter.toJson(writer, customScalarAdapters, value.slotClientId)
        writer.name(StringValueAdapter2.decryptString("")); KeyedValueAdapter.obj(true).toJson(writer, customScalarAdapters, value.currentSnapshot)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpSlot) = writeNamedObject(writer, customScalarAdapters, value)
}
