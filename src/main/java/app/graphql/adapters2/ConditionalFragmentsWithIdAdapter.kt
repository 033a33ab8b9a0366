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
    while (reader.selectName(NAMES) == 0) {
      typename = StringAdapter.fromJson(reader, customScalarAdapters)
    }
    if (typename == null) {
      throw IllegalStateException(r4_2.Qxg(""))
    }
    reader.rewind()
    var pairValue: PairValue2? = null
    if (possibleTypes(r4_2.Qxg("")).evaluate(customScalarAdapters.variables(), typename)) {
      pairValue = PairAdapter2.fromJson(reader, customScalarAdapters)
    }
    reader.rewind()
    var pairData: PairData2? = null
    if (possibleTypes(r4_2.Qxg("")).evaluate(customScalarAdapters.variables(), typename)) {
      pairData = PairAdapter.fromJson(reader, customScalarAdapters)
    }
    reader.rewind()
    var keyValue: KeyValue? = null
    if (possibleTypes(r4_2.Qxg("")).evaluate(customScalarAdapters.variables(), typename)) {
      keyValue = KeyValueAdapter.fromJson(reader, customScalarAdapters)
    }
    return GalleryAdapter(
      __typename = typename,
      pairValue = pairValue,
      pairData = pairData,
      keyValue = keyValue
    )
  }

  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GalleryAdapter) {
    writer.name(r4_2.Qxg(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    value.pairValue?.let { PairAdapter2.write(writer, customScalarAdapters, it) }
    value.pairData?.let { PairAdapter.write(writer, customScalarAdapters, it) }
    value.keyValue?.let { KeyValueAdapter.writeValue(writer, customScalarAdapters, it) }
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GalleryAdapter) {
    write(writer, customScalarAdapters, value)
  }

  private val NAMES: List<String> = listOf(r4_2.Qxg(""))
}
