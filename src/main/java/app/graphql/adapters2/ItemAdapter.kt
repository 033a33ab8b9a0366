package app.graphql.adapters2

import app.graphql.types.BooleanTypeHolder2
import app.graphql6.ErrorMessage
import app.graphql6.LoginFailure
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ItemAdapter : Adapter<LoginFailure> {
  private val selectionNames: List<String> = listOf(StringTable.decryptString(""), StringTable.decryptString(""), StringTable.decryptString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoginFailure {
    var cause: BooleanTypeHolder2? = null
    var message: ErrorMessage? = null
    var typename: String? = null
    while (true) {
      when (reader.selectName(selectionNames)) {
        0 -> cause = StringReaderHelper.read(reader, StringTable.decryptString(""), customScalarAdapters, StringTable.decryptString(""))
            .let { BooleanTypeHolder2.fromString(it) }
        1 -> message = Adapters._nullable(Adapters._obj(NullableTextAdapter, false)).fromJson(reader, customScalarAdapters)
        2 -> typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return LoginFailure(
      cause = cause!!,
      message = message,
      typename = typename!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: LoginFailure) {
    writer.name(StringTable.decryptString(""))
    writer.value(`value`.cause.value)
    writer.name(StringTable.decryptString(""))
    Adapters._nullable(Adapters._obj(NullableTextAdapter, false)).toJson(writer, customScalarAdapters, `value`.message)
    writer.name(StringTable.decryptString(""))
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, `value`.typename)
  }

  const val bufferSize: Int = 8
  }
