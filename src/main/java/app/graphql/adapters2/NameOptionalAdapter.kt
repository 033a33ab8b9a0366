/*
 * Maps a JSON object to FragmentData2 and back: a required string name plus an optional nested
 * wrapper object. fromJson collects both keys into local slots before building the result; toJson
 * writes them in a fixed order, delegating the nested value to FragmentWrapperAdapter.
 */
package app.graphql.adapters2

import app.graphql6.FragmentData2
import app.graphql6.FragmentWrapperValue
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object NameOptionalAdapter : Adapter<FragmentData2> {
  private val RESPONSE_NAMES: List<String> = listOf(StringValueAdapter2.decryptString(""),
      StringValueAdapter2.decryptString(""))

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FragmentData2 {
    var name: String? = null
    var wrapper: FragmentWrapperValue? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) buffers the nested object so its adapter may rewind over it, and nullable()
        // turns a JSON null into a null wrapper.
        1 -> wrapper =
            FragmentWrapperAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing name key throws NullPointerException here; a missing wrapper key leaves wrapper
    // null.
    return FragmentData2(
      name = name!!,
      wrapper = wrapper
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FragmentData2,
  ) {
    writer.name(StringValueAdapter2.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name(StringValueAdapter2.decryptString(""))
    FragmentWrapperAdapter.obj(true).nullable().toJson(writer,
        customScalarAdapters, value.wrapper)
  }
}
