/*
 * Converts StatusQueryResult, a wrapper with one optional nested object loginResult, to and from
 * JSON. The nested object's content is delegated to TypeWithFragmentsAdapter.
 */
package app.graphql.adapters2

import app.graphql6.LoginResult
import app.graphql6.StatusQueryResult
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object OtherObjectWrapperAdapter : Adapter<StatusQueryResult> {
  const val VERSION = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StatusQueryResult {
    var loginResult: LoginResult? = null
    while (true) {
      when (reader.selectName(NAMES)) {
        // With obj(true) the nested object is buffered before TypeWithFragmentsAdapter reads it,
        // which allows that adapter to revisit fields. nullable() maps a JSON null to a null
        // loginResult.
        0 -> loginResult = TypeWithFragmentsAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return StatusQueryResult(
      loginResult = loginResult
    )
  }

  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StatusQueryResult) {
    writer.name(StringValueAdapter2.decryptString(""))
    // A null loginResult is written as JSON null, and otherwise the inner adapter's fields go
    // inside a new nested object.
    TypeWithFragmentsAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.loginResult)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StatusQueryResult) {
    write(writer, customScalarAdapters, value)
  }

  private val NAMES: List<String> = listOf(StringValueAdapter2.decryptString(""))
}
