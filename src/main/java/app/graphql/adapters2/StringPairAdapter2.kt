/*
 * Converts a ContainerData to and from a JSON object with two string fields matched by position in
 * `names`: the first is required and read through StringAdapter, the second is optional and read
 * through NullableStringAdapter. toJson writes both in that order, looking up each field name
 * through StringValueAdapter2.decryptString on every call.
 */
package app.graphql.adapters2

import app.graphql6.ContainerData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StringPairAdapter2 : Adapter<ContainerData> {

  private val names =
    arrayOf("","")
        .map(StringValueAdapter2::decryptString)

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ContainerData {
    var name: String? = null
    var label: String? = null
    loop@ while (true) {
      // The two fields may arrive in either order, since selectName reports which name it matched;
      // any other result stops the loop.
      when(reader.selectName(names)) {
        0 -> {
                name = StringAdapter.fromJson(reader, customScalarAdapters)
              }
        1 -> label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Only name is forced with !!, so a missing label gives null while a missing name throws
    // NullPointerException.
    return ContainerData(
        name = name!!,
        label = label)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ContainerData,
  ) {
    writer.name(StringValueAdapter2.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.name)

    writer.name(StringValueAdapter2.decryptString(""))
    // The label key is written even when label is null, as an explicit JSON null.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.label)
  }
}
