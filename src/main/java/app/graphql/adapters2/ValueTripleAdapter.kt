/*
 * Reads and writes a FirstFragment2 with three required fields: a type name, a kind string and a
 * value of any JSON shape. Fields are matched by position in FIELD_NAMES, indexes 0 to 2, and
 * written in the same order.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.StringAdapter
import app.graphql6.FirstFragment2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("FunctionName")
object ValueTripleAdapter : Adapter<FirstFragment2> {
  private val FIELD_NAMES = listOf(StringValueAdapter2.decryptString(""), StringValueAdapter2.decryptString(""), StringValueAdapter2.decryptString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FirstFragment2 {
    var typename__: String? = null
    var kind: String? = null
    var value: Any? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> typename__ = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> kind = StringAdapter.fromJson(reader, customScalarAdapters)
        // AnyAdapter reads whatever JSON value follows, whether scalar, list or object, into a
        // plain Kotlin value.
        2 -> value = AnyAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return FirstFragment2(
        __typename = typename__!!,
        kind = kind!!,
        value = value!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FirstFragment2) {
    writer.name(StringValueAdapter2.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name(StringValueAdapter2.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.kind)

    writer.name(StringValueAdapter2.decryptString(""))
    // The value is written back with AnyAdapter, so its JSON shape follows the runtime type of the
    // stored object.
    AnyAdapter.toJson(writer, customScalarAdapters, value.value)
  }
}
