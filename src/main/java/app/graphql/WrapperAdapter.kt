/*
 * Converts a DetailsAdapter2 to and from Apollo JSON as an object with one optional nested item,
 * handled by NullableItemAdapter.
 */
package app.graphql

import app.graphql.adapters2.NullableItemAdapter
import app.graphql6.ItemHolder
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object WrapperAdapter: Adapter<DetailsAdapter2> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DetailsAdapter2 {
    var item: ItemHolder? = null
    while(true) {
      when(reader.selectName(selectNames)) {
        0 -> {
          // obj(true) reads the nested object through a buffered reader, and nullable() maps a
          // JSON null to null.
          item = NullableItemAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        }
        else -> break
      }
    }
    // There is no non-null check, so a missing or null item field leaves item as null.
    return DetailsAdapter2(item = item)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DetailsAdapter2) {
    writer.name(ResponseDataAdapter.decryptString(""))
    // The same obj(true).nullable() wrapping as in reading is used here, so a null item is written
    // as JSON null.
    NullableItemAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.item)
  }

  init {
    ResponseDataAdapter.stateFlag = 1042
  }

  private val selectNames: List<String> = listOf(ResponseDataAdapter.decryptString(""))
}
