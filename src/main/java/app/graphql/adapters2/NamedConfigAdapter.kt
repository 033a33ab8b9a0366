/*
 * Builds NamedConfig from a JSON object by first finding its type name, then rewinding so
 * StringAnyPairAdapter parses the same object as config. Writing puts the type name first and lets
 * StringAnyPairAdapter add its fields to the same object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.StringAdapter
import app.graphql.StringAnyPairAdapter
import app.graphql6.NamedConfig
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object NamedConfigAdapter : Adapter<NamedConfig> {
  private val FIELD_NAMES = listOf(StringValueAdapter2.decryptString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NamedConfig {
    var typename: String? = null
    while (true) {
      when(reader.selectName(FIELD_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing type name throws IllegalStateException here, before any fragment parsing starts.
    checkNotNull(typename) { StringValueAdapter2.decryptString("") }
    // Without rewinding, StringAnyPairAdapter would start where the scan stopped instead of at the
    // object's first field.
    reader.rewind()
    val config = StringAnyPairAdapter.fromJson(reader, customScalarAdapters)
    return NamedConfig(
      __typename = typename,
      config = config
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NamedConfig
  ) {
    writer.name(StringValueAdapter2.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    StringAnyPairAdapter.toJson(writer, customScalarAdapters, value.config)
  }

  public const val VERSION: Int = 8
}
