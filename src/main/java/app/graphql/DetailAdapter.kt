/*
 * Converts a DetailData to and from Apollo JSON. fromJson matches each field by its position in
 * selectNames and collects six values, and toJson writes the six values back in a fixed order.
 * Only title is required; the other five may be absent or null.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object DetailAdapter: Adapter<DetailData> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DetailData {
    var extra: Any? = null
    var title: String? = null
    var subtitle: String? = null
    var caption: String? = null
    var description: String? = null
    var tracking: PageTrackingData? = null
    while(true) {
      // selectName returns the position of the next field in selectNames, so the branch numbers
      // must stay in step with the list order at the bottom; any other result ends the loop.
      when(reader.selectName(selectNames)) {
        0 -> {
          extra = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        }
        1 -> {
          title = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        2 -> {
          subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        }
        3 -> {
          caption = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        }
        4 -> {
          description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        }
        5 -> {
          // obj(true) reads the nested object through a buffered reader, and nullable() turns a
          // JSON null into a null tracking value.
          tracking = PairedAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        }
        else -> break
      }
    }
    DetailData.unusedMarker
    // title!! throws NullPointerException when the response had no title field, so a missing title
    // fails the whole parse.
    return DetailData(extra = extra, title = title!!, subtitle = subtitle, caption = caption, description = description, tracking = tracking)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DetailData) {
    // Each name is computed with ResponseDataAdapter.decryptString on every call, and the six
    // pairs are written in the same order as the branches in fromJson.
    writer.name(ResponseDataAdapter.decryptString(""))
    NullableAnyAdapter.toJson(writer, customScalarAdapters, value.extra)
    writer.name(ResponseDataAdapter.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name(ResponseDataAdapter.decryptString(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
    writer.name(ResponseDataAdapter.decryptString(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.caption)
    writer.name(ResponseDataAdapter.decryptString(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    writer.name(ResponseDataAdapter.decryptString(""))
    PairedAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.tracking)
  }

  init {
    // This runs before selectNames below is built, because object init blocks and properties
    // execute in declaration order.
    ResponseDataAdapter.stateFlag = 1042
  }

  private val selectNames: List<String> = listOf(ResponseDataAdapter.decryptString(""), ResponseDataAdapter.decryptString(""), ResponseDataAdapter.decryptString(""), ResponseDataAdapter.decryptString(""), ResponseDataAdapter.decryptString(""), ResponseDataAdapter.decryptString(""))
}
