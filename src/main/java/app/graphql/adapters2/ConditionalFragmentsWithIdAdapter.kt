/*
 * Converts a GalleryAdapter value to and from JSON, where the PairValue2, PairData2 and KeyValue
 * fragments each depend on the object's type name. fromJson reads the required type name, then
 * rewinds before each fragment. Each fragment's adapter runs only when its possible-types
 * expression accepts that name, so zero to three fragments may be filled from one object. write
 * puts the type name first and then appends the fields of every non-null fragment to the same JSON
 * object.
 */
package app.graphql.adapters2

import app.graphql6.GalleryAdapter
import app.graphql6.KeyValue
import app.graphql6.PairData2
import app.graphql6.PairValue2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

/**
 * Reads the type name first, then rewinds the reader for each fragment
 * and reads only those whose possible types match it.
 */
object ConditionalFragmentsWithIdAdapter : Adapter<GalleryAdapter> {
  const val VERSION = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GalleryAdapter {
    var typename: String? = null
    // Keeps reading while the next selected name is index 0, and stops at anything else.
    while (reader.selectName(NAMES) == 0) {
      typename = StringAdapter.fromJson(reader, customScalarAdapters)
    }
    // Without a type name no fragment can be chosen, so parsing stops here with
    // IllegalStateException.
    if (typename == null) {
      throw IllegalStateException(StringValueAdapter2.decryptString(""))
    }
    // Puts the reader back at the start of the object so that PairAdapter2 reads all fields, not
    // only those after the type name.
    reader.rewind()
    var pairValue: PairValue2? = null
    if (possibleTypes(StringValueAdapter2.decryptString("")).evaluate(customScalarAdapters.variables(), typename)) {
      pairValue = PairAdapter2.fromJson(reader, customScalarAdapters)
    }
    // This rewind is needed even when the previous check failed, because every check must start
    // from the same position.
    reader.rewind()
    var pairData: PairData2? = null
    if (possibleTypes(StringValueAdapter2.decryptString("")).evaluate(customScalarAdapters.variables(), typename)) {
      pairData = PairAdapter.fromJson(reader, customScalarAdapters)
    }
    reader.rewind()
    var keyValue: KeyValue? = null
    if (possibleTypes(StringValueAdapter2.decryptString("")).evaluate(customScalarAdapters.variables(), typename)) {
      keyValue = KeyValueAdapter.fromJson(reader, customScalarAdapters)
    }
    // Each fragment whose type check failed is passed here as null.
    return GalleryAdapter(
      __typename = typename,
      pairValue = pairValue,
      pairData = pairData,
      keyValue = keyValue
    )
  }

  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GalleryAdapter) {
    writer.name(StringValueAdapter2.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // A null fragment is skipped rather than written as JSON null, so its fields are simply
    // absent.
    value.pairValue?.let { PairAdapter2.toJson(writer, customScalarAdapters, it) }
    value.pairData?.let { PairAdapter.toJson(writer, customScalarAdapters, it) }
    value.keyValue?.let { KeyValueAdapter.toJson(writer, customScalarAdapters, it) }
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GalleryAdapter) {
    write(writer, customScalarAdapters, value)
  }

  private val NAMES: List<String> = listOf(StringValueAdapter2.decryptString(""))
}
