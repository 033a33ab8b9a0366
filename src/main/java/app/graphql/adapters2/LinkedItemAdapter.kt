/*
 * Builds a DefaultGamesSdkPage from an id and a LinkDetailsAdapter result parsed from the same
 * JSON object. fromJson reads the id, requires it, rewinds, and hands the whole object to
 * LinkDetailsAdapter. writeValue emits the id followed by LinkDetailsAdapter's fields into the
 * object the caller opened.
 */
package app.graphql.adapters2

import app.graphql.LinkDetailsAdapter
import app.graphql6.DefaultGamesSdkPage
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LinkedItemAdapter : Adapter<DefaultGamesSdkPage> {
  private val selectionNames = listOf(
    StringValueAdapter2.decryptString("")
  )

  const val capacity: Int = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DefaultGamesSdkPage {
    var id: String? = null

    while (true) {
      when (reader.selectName(selectionNames)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    check(id != null, { StringValueAdapter2.decryptString("") })

    // Rewind to read the buffered object again
    reader.rewind()
    // This read has no type condition, so data is never null. The full object, including the id
    // field already read, is passed in again from its start.
    val data = LinkDetailsAdapter.fromJson(reader, customScalarAdapters)

    return DefaultGamesSdkPage(
      id = id,
      data
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DefaultGamesSdkPage) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DefaultGamesSdkPage) {
    writer.name(StringValueAdapter2.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    LinkDetailsAdapter.writeValue(writer, customScalarAdapters, value.data)
  }
}
