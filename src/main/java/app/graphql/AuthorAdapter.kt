/*
 * Reads and writes GameRef JSON objects. fromJson collects the typename and unifiedEntityId
 * fields, then rewinds and, when the typename passes a possibleTypes check, lets ReplyAdapter
 * parse the same object into onGame. toJson writes the two named fields and then ReplyAdapter's
 * fields into the same object.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object AuthorAdapter : Adapter<GameRef> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameRef {
    var argName: String? = null
    var _altNameVariation: String? = null
    var argKey: GameRefWrapper? = null
    while(true) {
      // selectName gives the position in FIELD_NAMES, so 0 fills the typename and 1 fills
      // unifiedEntityId; any other result ends the loop.
      when (reader.selectName(FIELD_NAMES)) {
        0 -> argName = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _altNameVariation = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing typename throws IllegalStateException with the decrypted message; a missing
    // unifiedEntityId fails later on !! with NullPointerException.
    val typename = checkNotNull(argName) {
      ResponseDataAdapter.decryptString("").toString()
    }
    // Rewinding lets ReplyAdapter read the object again from its first field; when the check
    // fails, onGame takes argKey, which nothing here assigns, so it stays null.
    reader.rewind()
    val onGame = if (possibleTypes(
        ResponseDataAdapter.decryptString("")).evaluate(customScalarAdapters.variables(), typename)) ReplyAdapter.fromJson(reader, customScalarAdapters) else argKey
    return GameRef(
      typename = typename,
      unifiedEntityId = _altNameVariation!!,
      onGame = onGame
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GameRef) {
    writer.name(ResponseDataAdapter.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    writer.name(ResponseDataAdapter.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.unifiedEntityId)
    // No name is written first, so ReplyAdapter's fields land in the current object.
    if(value.onGame != null) {
      ReplyAdapter.toJson(writer, customScalarAdapters, value.onGame)
    }
  }

  private val FIELD_NAMES: List<String>

  val FIELD_COUNT = 8

  init {
    ResponseDataAdapter.stateFlag = 1042
    FIELD_NAMES = listOf(
      ResponseDataAdapter.decryptString(""),
      ResponseDataAdapter.decryptString(""),
    )
  }
}
