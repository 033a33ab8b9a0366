/*
 * Converts PinotCarouselData to and from JSON, where the carousel section fragment is filled in
 * only for matching object types. fromJson first pulls out the type name, then rewinds and passes
 * the same object to PinotCarouselSectionFragmentAdapter if the type qualifies. write emits the
 * type name and then lets the fragment adapter add its own fields to the same JSON object.
 */
package app.graphql.adapters2

import app.graphql.PinotCarouselSectionFragment
import app.graphql.PinotCarouselSectionFragmentAdapter
import app.graphql6.PinotCarouselData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

/**
 * Reads the type name first, then rewinds the reader and reads the fragment
 * only when its possible types match it.
 */
object ConditionalDetailAdapter : Adapter<PinotCarouselData> {
  const val VERSION = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotCarouselData {
    var typename: String? = null
    while (true) {
      // Only index 0 is recognised, so any other result ends the scan. If the type name field
      // appears twice, the last value read is kept.
      when (reader.selectName(NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing type name fails here with IllegalStateException, before any fragment field is
    // read.
    if (typename == null) {
      throw IllegalStateException(StringValueAdapter2.decryptString(""))
    }
    // Reading the type name moved the reader past other fields. Rewinding returns to the start of
    // the object so the fragment adapter sees every field.
    reader.rewind()
    var pinotCarouselSectionFragment: PinotCarouselSectionFragment? = null
    // If the type name is not among the listed possible types, the fragment stays null and its
    // fields are not parsed.
    if (possibleTypes(StringValueAdapter2.decryptString("")).evaluate(customScalarAdapters.variables(), typename)) {
      pinotCarouselSectionFragment = PinotCarouselSectionFragmentAdapter.fromJson(reader, customScalarAdapters)
    }
    return PinotCarouselData(typename, pinotCarouselSectionFragment)
  }

  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotCarouselData) {
    writer.name(StringValueAdapter2.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // write opens no object itself, so the caller must already have begun one. A null fragment
    // adds nothing after the type name.
    value.pinotCarouselSectionFragment?.let { PinotCarouselSectionFragmentAdapter.write(writer, customScalarAdapters, it) }
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotCarouselData) {
    write(writer, customScalarAdapters, value)
  }

  private val NAMES: List<String> = listOf(StringValueAdapter2.decryptString(""))
}
