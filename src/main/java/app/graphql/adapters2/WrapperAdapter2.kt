/*
 * Holds one required IdPayload as AccountHolder.account and parses and writes it through
 * IdPayloadAdapter in buffered object form.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.obj
import app.graphql6.AccountHolder
import app.graphql6.IdPayload
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object WrapperAdapter2 : Adapter<AccountHolder> {
  private val selectionNames: List<String> = listOf(StringValueAdapter2.decryptString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccountHolder {
    var account: IdPayload? = null
    while (true) {
      when (reader.selectName(selectionNames)) {
        // obj(true) buffers the nested object, which lets IdPayloadAdapter rewind within it.
        0 -> account = IdPayloadAdapter.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing account key throws NullPointerException at the !!.
    return AccountHolder(
      account = account!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: AccountHolder) {
    writer.name(StringValueAdapter2.decryptString(""))
    IdPayloadAdapter.obj(true).toJson(writer, customScalarAdapters, `value`.account)
  }

  const val bufferSize: Int = 8
}
