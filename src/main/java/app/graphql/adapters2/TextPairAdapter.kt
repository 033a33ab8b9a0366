package app.graphql.adapters2

import app.graphql6.SecondFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("FunctionName")
object TextPairAdapter : Adapter<SecondFragment> {
  private val FIELD_NAMES = listOf(r4_2.Qxg(""), r4_2.Qxg(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SecondFragment {
    var title: String? = null
    var description: String? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> title = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> description = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return SecondFragment(
        title = title!!,
        description = description
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SecondFragment) {
    writer.name(r4_2.Qxg(""))
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.title)

    writer.name(r4_2.Qxg(""))
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
  }
}
