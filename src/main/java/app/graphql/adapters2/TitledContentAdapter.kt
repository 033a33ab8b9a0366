/*
 * Builds a TitledContent from a required title and a ContentDetailsAdapter result taken from the
 * same JSON object. fromJson reads the title first and fails if it is absent, then rewinds and
 * lets ContentDetailsAdapter parse the object from its start. writeValue writes the title and then
 * that adapter's fields into one object.
 */
package app.graphql.adapters2

import app.graphql.ContentDetailsAdapter
import app.graphql6.TitledContent
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TitledContentAdapter : Adapter<TitledContent> {
  private val selectionNames = listOf(
    StringValueAdapter2.decryptString("")
  )

  const val capacity: Int = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TitledContent {
    var title: String? = null

    while (true) {
      when (reader.selectName(selectionNames)) {
        0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // checkNotNull throws IllegalStateException when no title was read. It also smart-casts title
    // to String for the constructor below.
    checkNotNull(title) { StringValueAdapter2.decryptString("") }

    // Rewind to read the buffered object again
    reader.rewind()
    val content = ContentDetailsAdapter.fromJson(reader, customScalarAdapters)

    return TitledContent(
      title = title, content = content)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TitledContent) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TitledContent) {
    writer.name(StringValueAdapter2.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    ContentDetailsAdapter.writeValue(writer, customScalarAdapters, value.content)
  }
}
