/*
 * Reads and writes an OptionalRefHolder, whose only field is a nullable LeaderboardNode that
 * ConditionalFragmentAdapter2 handles inside a buffered object wrapper.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql6.LeaderboardNode
import app.graphql6.OptionalRefHolder
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OptionalRefAdapter : Adapter<OptionalRefHolder> {
  private val selectionNames: List<String> = listOf(StringValueAdapter2.decryptString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OptionalRefHolder {
    var node: LeaderboardNode? = null
    while (true) {
      when (reader.selectName(selectionNames)) {
        // A JSON null maps to a null node through nullable() before the buffered object read is
        // attempted.
        0 -> node = ConditionalFragmentAdapter2.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing key leaves node null rather than failing.
    return OptionalRefHolder(
      node = node
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OptionalRefHolder) {
    writer.name(StringValueAdapter2.decryptString(""))
    ConditionalFragmentAdapter2.obj(true).nullable().toJson(writer, customScalarAdapters, `value`.node)
  }

  const val bufferSize: Int = 8
}
