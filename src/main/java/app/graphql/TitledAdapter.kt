/*
 * Reads and writes a TitledItem. Its title comes from the object's own field, and its details come
 * from ItemDetailsAdapter parsing the same JSON object again.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TitledAdapter: Adapter<TitledItem> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TitledItem {
    var title: String? = null
    while(true) {
      when(reader.selectName(selectNames)) {
        0 -> {
          title = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        else -> break
      }
    }
    // The message lambda runs only on failure, where an IllegalStateException is thrown; after
    // this, title is smart-cast to String.
    checkNotNull(title, { ResponseDataAdapter.decryptString("") })
    // This moves the reader back to the start of the object so ItemDetailsAdapter sees every
    // field; the reader must support rewinding.
    reader.rewind()
    val details: DetailsFragmentData = ItemDetailsAdapter.fromJson(reader, customScalarAdapters)
    return TitledItem(title = title, details = details)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TitledItem) {
    writer.name(ResponseDataAdapter.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    // The details fields go into the same object right after title, with no name of their own.
    ItemDetailsAdapter.toJson(writer, customScalarAdapters, value.details)
  }

  init {
    ResponseDataAdapter.stateFlag = 1042
  }

  private val selectNames: List<String> = listOf(ResponseDataAdapter.decryptString(""))
}
