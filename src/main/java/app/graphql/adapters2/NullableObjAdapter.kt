/*
 * Wraps one optional nested entry in an OptionalEntry and reads and writes it through
 * ItemWithChildrenAdapter under a single field name. A missing field or a JSON null gives a null
 * entry. Both directions use the same buffered, nullable adapter chain, so written output reads
 * back the same way.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql6.EntryValue
import app.graphql6.OptionalEntry

object NullableObjAdapter : Adapter<OptionalEntry> {
  private val FIELD_NAMES = listOf(StringValueAdapter2.decryptString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OptionalEntry {
    var _entry: EntryValue? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> _entry = ItemWithChildrenAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return OptionalEntry(_entry)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OptionalEntry) {
    writer.name(StringValueAdapter2.decryptString(""))
    ItemWithChildrenAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.entry)
  }
}
