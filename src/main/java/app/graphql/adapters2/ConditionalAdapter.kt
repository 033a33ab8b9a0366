/*
 * Reads and writes a ConditionalResult, which holds a typename plus two optional parts chosen by
 * the runtime type. fromJson first scans the object only for the typename. It then rewinds the
 * reader twice, so that NameOnlyAdapter and BranchValueAdapter can each parse the same object when
 * their possibleTypes condition holds for that typename. toJson writes the typename and then
 * whichever parts are present.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.StringAdapter
import app.graphql6.ConditionalResult
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ConditionalAdapter : Adapter<ConditionalResult> {
  /**
   * The first pass matches only this one name, and any other result from selectName ends the loop.
   */
  private val selectionNames: List<String> = listOf(StringValueAdapter2.decryptString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConditionalResult {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(selectionNames)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing typename fails the whole read, because both possibleTypes checks below need it.
    val rawTypename = __typename ?: throw IllegalStateException(StringValueAdapter2.decryptString(""))

    // Rewinding puts the reader back at the object's first key; without it the fragment read would
    // start where the typename scan stopped.
    reader.rewind()
    // takeIf on the adapter object yields null when evaluate returns false, so nameOnly stays null
    // and NameOnlyAdapter is never called.
    val nameOnly = takeIf {
      possibleTypes(StringValueAdapter2.decryptString("")).evaluate(customScalarAdapters.variables(), rawTypename)
    }?.let {
      NameOnlyAdapter.fromJson(reader, customScalarAdapters)
    }

    reader.rewind()
    // This check is the same as the one above but uses its own decryptString result, and it is
    // evaluated on its own, so both, one or neither part can be filled.
    val localized = takeIf {
      possibleTypes(StringValueAdapter2.decryptString("")).evaluate(customScalarAdapters.variables(), rawTypename)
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
    writer.name(StringValueAdapter2.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, `value`.typename)
    // A part that is null writes no keys at all.
    if (`value`.nameOnly != null) NameOnlyAdapter.toJson(writer, customScalarAdapters, `value`.nameOnly)
    if (`value`.localized != null) BranchValueAdapter.write(writer, customScalarAdapters, `value`.localized)
  }

  const val bufferSize: Int = 8
}
