/*
 * Converts an AgentProvider to and from Apollo JSON as an object with a single required boolean
 * field. The field is matched through selectNames when reading and written under one computed
 * name.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FlagAdapter: Adapter<AgentProvider> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AgentProvider {
    var flag: Boolean? = null
    while(true) {
      when(reader.selectName(selectNames)) {
        0 -> {
          flag = BooleanAdapter.fromJson(reader, customScalarAdapters)
        }
        else -> break
      }
    }
    AgentProvider.unusedMarker
    // flag!! throws NullPointerException if the field never appeared, so a missing flag aborts
    // parsing.
    return AgentProvider(flag = flag!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AgentProvider,
  ) {
    writer.name(ResponseDataAdapter.decryptString(""))
    BooleanAdapter.toJson(writer, customScalarAdapters, value.flag)
  }

  init {
    // This runs before selectNames is built, following declaration order.
    ResponseDataAdapter.stateFlag = 1042
  }

  private val selectNames: List<String> = listOf(ResponseDataAdapter.decryptString(""))
}
