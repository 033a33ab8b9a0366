/*
 * Reads and writes an ObjectHolder whose single required field is a nested object handled by
 * StringAndObjectAdapter. The nested object is wrapped with obj() in both directions.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.obj
import app.graphql6.ObjectData
import app.graphql6.ObjectHolder
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("FunctionName")
object ObjectHolderAdapter : Adapter<ObjectHolder> {
  private val FIELD_NAMES = listOf(StringValueAdapter2.decryptString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ObjectHolder {
    var content: ObjectData? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // obj() opens and closes the nested JSON object around StringAndObjectAdapter. That
        // adapter then sees only the object's fields.
        0 -> content = StringAndObjectAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ObjectHolder(
        content = content!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ObjectHolder) {
    writer.name(StringValueAdapter2.decryptString(""))
    StringAndObjectAdapter.obj().toJson(writer, customScalarAdapters, value.content)
  }
}
