/*
 * Wraps a single required ObjectValue in an ObjectHolder3 and hands the nested object to
 * StringAndNodeAdapter in both directions.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.obj
import app.graphql6.ObjectHolder3
import app.graphql6.ObjectValue
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ObjectRefAdapter : Adapter<ObjectHolder3> {
  private val selectionNames: List<String> = listOf(StringValueAdapter2.decryptString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ObjectHolder3 {
    var objectValue: ObjectValue? = null
    while (true) {
      when (reader.selectName(selectionNames)) {
        // obj(true) reads the nested object in buffered form, which lets the inner adapter rewind
        // over it.
        0 -> objectValue = StringAndNodeAdapter.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If the key never appears, !! throws NullPointerException rather than building a holder
    // without a value.
    return ObjectHolder3(
      objectValue = objectValue!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ObjectHolder3) {
    writer.name(StringValueAdapter2.decryptString(""))
    StringAndNodeAdapter.obj(true).toJson(writer, customScalarAdapters, `value`.objectValue)
  }

  const val bufferSize: Int = 8
  }
