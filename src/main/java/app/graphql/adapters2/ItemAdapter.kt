/*
 * Converts a LoginFailure to and from a JSON object with a cause, an optional message and a
 * typename. fromJson loops over selectName and stores each matched field by its index in
 * selectionNames, then builds the result. toJson writes the three fields back under names taken
 * from decryptString.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.StringAdapter
import app.graphql.types.BooleanTypeHolder2
import app.graphql6.ErrorMessage
import app.graphql6.LoginFailure
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ItemAdapter : Adapter<LoginFailure> {
  private val selectionNames: List<String> = listOf(StringValueAdapter2.decryptString(""), StringValueAdapter2.decryptString(""), StringValueAdapter2.decryptString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoginFailure {
    var cause: BooleanTypeHolder2? = null
    var message: ErrorMessage? = null
    var typename: String? = null
    while (true) {
      when (reader.selectName(selectionNames)) {
        // The cause arrives as a string from StringReaderHelper and is turned into a
        // BooleanTypeHolder2 by fromString.
        0 -> cause = StringReaderHelper.read(reader, StringValueAdapter2.decryptString(""), customScalarAdapters, StringValueAdapter2.decryptString(""))
            .let { BooleanTypeHolder2.fromString(it) }
        1 -> message = NullableTextAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        2 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // cause and typename are required, so if either key never appeared the !! throws
    // NullPointerException; a missing message simply stays null.
    return LoginFailure(
      cause = cause!!,
      message = message,
      typename = typename!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: LoginFailure) {
    writer.name(StringValueAdapter2.decryptString(""))
    // cause is written as its raw value, without going through an adapter.
    writer.value(`value`.cause.value)
    writer.name(StringValueAdapter2.decryptString(""))
    NullableTextAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, `value`.message)
    writer.name(StringValueAdapter2.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, `value`.typename)
  }

  const val bufferSize: Int = 8
  }
