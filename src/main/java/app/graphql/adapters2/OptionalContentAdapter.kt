/*
 * Maps OptionalContent, whose single nullable content field is delegated to
 * ConditionalDetailAdapter. Reading gives null both for a JSON null and for an absent field.
 * Writing always emits the field, with JSON null when content is null, so an absent field comes
 * back as an explicit null.
 */
package app.graphql.adapters2

import app.graphql6.PinotCarouselData
import app.graphql6.OptionalContent
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

// Adapter: OptionalContentAdapter
object OptionalContentAdapter : Adapter<OptionalContent> {

  private val RESPONSE_NAMES = listOf(StringValueAdapter2.decryptString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OptionalContent {
    var content: PinotCarouselData? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the nested object so ConditionalDetailAdapter can rewind over it while
        // choosing its own fragments.
        0 -> content = ConditionalDetailAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return OptionalContent(
        content = content
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OptionalContent) {
    write(writer, customScalarAdapters, value)
  }

  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OptionalContent) {
    // The field name is written unconditionally; nullable() then writes either null or the nested
    // object.
    writer.name(StringValueAdapter2.decryptString(""))
    ConditionalDetailAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.content)
  }
}
