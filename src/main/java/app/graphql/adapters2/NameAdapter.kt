/*
 * Reads and writes Name, an object with one required string field that is stored as token. Each
 * match overwrites value, so if the field appears twice the last value wins. If the field is
 * missing, the !! at construction throws NullPointerException.
 */
package app.graphql.adapters2

import app.graphql6.Name
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

// Adapter: NameAdapter
object NameAdapter : Adapter<Name> {

  private val RESPONSE_NAMES = listOf(StringValueAdapter2.decryptString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Name {
    var value: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> value = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return Name(
        token = value!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Name) {
    write(writer, customScalarAdapters, value)
  }

  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Name) {
    // Writing mirrors reading: one field name followed by its string value.
    writer.name(StringValueAdapter2.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.token)
  }
}
