/*
 * Converts a ProfileWrapper to and from a JSON object with one optional nested field handled by
 * FragmentsAdapter. Both directions wrap FragmentsAdapter in obj(true) and nullable(), so the
 * nested object is buffered for the delegate and may be null.
 */
package app.graphql.adapters2

import app.graphql6.FragmentsData
import app.graphql6.ProfileWrapper
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ProfileWrapperAdapter : Adapter<ProfileWrapper> {

  private val names =
    arrayOf("")
        .map(StringValueAdapter2::decryptString)

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ProfileWrapper {
    var fragments: FragmentsData? = null
    loop@ while (true) {
      when(reader.selectName(names)) {
        0 -> {
                // When the field is missing, the loop exits with fragments still null, the same
                // result a JSON null gives.
                fragments = FragmentsAdapter
              .obj(true)
              .nullable()
              .fromJson(reader, customScalarAdapters)
              }
        else -> break@loop
      }
    }
    return ProfileWrapper(
        fragments = fragments)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ProfileWrapper,
  ) {
    writer.name(StringValueAdapter2.decryptString(""))
    // The field name is written even for a null fragments value, so the output always contains the
    // key.
    FragmentsAdapter
        .obj(true)
        .nullable()
        .toJson(writer, customScalarAdapters, value.fragments)
  }
}
