/*
 * Reads and writes an ObjectWrapper whose single field holds an optional nested object handled by
 * NamedValueAdapter. The same buffered, nullable adapter chain is built for both reading and
 * writing.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql6.NamedValue
import app.graphql6.ObjectWrapper
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("FunctionName")
object ObjectWrapperAdapter2 : Adapter<ObjectWrapper> {
  private val FIELD_NAMES = listOf(StringValueAdapter2.decryptString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ObjectWrapper {
    var namedValue: NamedValue? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // obj(true) reads the nested object in buffered mode, so the nested adapter can rewind
        // within it. nullable() maps a JSON null to null rather than failing.
        0 -> namedValue = NamedValueAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // namedValue is null when the field is missing or null, and no error is raised.
    return ObjectWrapper(
        namedValue = namedValue
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ObjectWrapper) {
    writer.name(StringValueAdapter2.decryptString(""))
    NamedValueAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.namedValue)
  }
}
