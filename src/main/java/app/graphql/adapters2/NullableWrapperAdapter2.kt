/*
 * Converts a NullableWrapper, whose single field holds an optional ResetLanguageResult, to and
 * from JSON by delegating that field to PolymorphicDataAdapter. Reading and writing both wrap the
 * delegate in obj(true) and nullable(), so the nested object is buffered, and a JSON null, or an
 * absent field on read, yields a null result.
 */
package app.graphql.adapters2

import app.graphql6.NullableWrapper
import app.graphql6.ResetLanguageResult
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NullableWrapperAdapter2 : Adapter<NullableWrapper> {

  private val names =
    arrayOf("")
        .map(StringValueAdapter2::decryptString)

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NullableWrapper {
    var result: ResetLanguageResult? = null
    loop@ while (true) {
      when(reader.selectName(names)) {
        0 -> {
                // Buffering through obj(true) lets PolymorphicDataAdapter rewind within the nested
                // object, which a plain streaming reader does not allow.
                result = PolymorphicDataAdapter
              .obj(true)
              .nullable()
              .fromJson(reader, customScalarAdapters)
              }
        else -> break@loop
      }
    }
    return NullableWrapper(
        result = result)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NullableWrapper,
  ) {
    // The field name is written even when result is null, producing an explicit JSON null.
    writer.name(StringValueAdapter2.decryptString(""))
    PolymorphicDataAdapter
        .obj(true)
        .nullable()
        .toJson(writer, customScalarAdapters, value.result)
  }
}
