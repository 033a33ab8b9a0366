package app.graphql.adapters2

import app.graphql6.ObjectData
import app.graphql6.ObjectHolder
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("FunctionName")
object ObjectHolderAdapter : Adapter<ObjectHolder> {
  private val FIELD_NAMES = listOf(r4_2.Qxg(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ObjectHolder {
    var content: ObjectData? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> content = Adapters._obj(StringAndObjectAdapter).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ObjectHolder(
        content = content!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ObjectHolder) {
    writer.name(r4_2.Qxg(""))
    Adapters._obj(StringAndObjectAdapter).toJson(writer, customScalarAdapters, value.content)
  }
}
