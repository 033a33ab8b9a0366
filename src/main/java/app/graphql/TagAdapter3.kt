/*
 * Reads and writes a TypenameOnly, an object carrying only its GraphQL type name.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object TagAdapter3 : Adapter<TypenameOnly> {
  private val selectionNames: List<String> = listOf(ResponseDataAdapter.decryptString(""))

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TypenameOnly {
    var typename: String? = null
    while (true) {
      // Any result other than 0, including the end of the object, leaves the loop.
      when (reader.selectName(selectionNames)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing typename makes !! throw NullPointerException rather than produce a TypenameOnly.
    return TypenameOnly(
        typename = typename!!
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TypenameOnly
  ) {
    // Writes only the name/value pair, so the caller opens and closes the surrounding object.
    writer.name(ResponseDataAdapter.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
  }
}
