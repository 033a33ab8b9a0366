/*
 * Maps Gallery, whose one list field is read and written element by element through
 * ConditionalFragmentsWithIdAdapter. obj(true) buffers each element, and list() applies that
 * adapter to every array entry in order.
 */
package app.graphql.adapters2

import app.graphql6.GalleryAdapter
import app.graphql6.Gallery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

// Adapter: ItemListAdapter4
object ItemListAdapter4 : Adapter<Gallery> {

  private val RESPONSE_NAMES = listOf(StringValueAdapter2.decryptString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Gallery {
    var entries: List<GalleryAdapter>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Buffering each element lets ConditionalFragmentsWithIdAdapter rewind within its own
        // object without affecting the outer array.
        0 -> entries = ConditionalFragmentsWithIdAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If the list field is absent, entries is null and !! throws NullPointerException; an empty
    // array gives an empty list.
    return Gallery(
        entries = entries!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Gallery) {
    write(writer, customScalarAdapters, value)
  }

  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Gallery) {
    writer.name(StringValueAdapter2.decryptString(""))
    ConditionalFragmentsWithIdAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.entries)
  }
}
