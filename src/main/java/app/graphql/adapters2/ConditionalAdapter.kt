package app.graphql.adapters2

import app.graphql6.ConditionalResult
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.BooleanExpressions
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ConditionalAdapter : Adapter<ConditionalResult> {
  private val selectionNames: List<String> = listOf(StringTable.decryptString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConditionalResult {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(selectionNames)) {
        0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    val rawTypename = __typename ?: throw IllegalStateException(StringTable.decryptString(""))

    reader.rewind()
    val nameOnly = takeIf {
      BooleanExpressions.evaluate(
        BooleanExpressions.possibleTypes(StringTable.decryptString("")),
        customScalarAdapters.variables(),
        rawTypename
      )
    }?.let {
      NameOnlyAdapter.fromJson(reader, customScalarAdapters)
    }

    reader.rewind()
    val localized = takeIf {
      BooleanExpressions.evaluate(
        BooleanExpressions.possibleTypes(StringTable.decryptString("")),
        customScalarAdapters.variables(),
        rawTypename
      )
    }?.let {
      BranchValueAdapter.fromJson(reader, customScalarAdapters)
    }

    return ConditionalResult(
        typename = rawTypename, 
        nameOnly = nameOnly, 
        localized = localized
      )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ConditionalResult) {
    writer.name(StringTable.decryptString(""))
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, `value`.typename)
    if (`value`.nameOnly != null) NameOnlyAdapter.writeValue(writer, customScalarAdapters, `value`.nameOnly)
    if (`value`.localized != null) BranchValueAdapter.write(writer, customScalarAdapters, `value`.localized)
  }

  const val bufferSize: Int = 8
}
