/*
 * Builds a GameRef by reading the same JSON object seven times: once for its single string field,
 * then once for each of six other adapters, each of which sees the whole object. fromJson relies
 * on reader.rewind() returning to the object's start between passes, so the reader must be
 * rewindable, as an obj(true) wrapper provides. toJson writes the string field first, then hands
 * the same writer to the six adapters in the order fromJson reads them.
 */
package app.graphql.adapters2

import app.graphql.FifthFieldAdapter
import app.graphql.ItemDataAdapter
import app.graphql.ItemFragment
import app.graphql.ResponseDataAdapter
import app.graphql.ScoreAdapter
import app.graphql.SixthFieldAdapter
import app.graphql.StringIntIntAdapter
import app.graphql.FourthField
import app.graphql.FifthField
import app.graphql.GameIdentity
import app.graphql.SingleRefData
import app.graphql.StringIntIntValue
import app.graphql6.GameRef
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MultiFieldRecordAdapter : Adapter<GameRef> {

  private val names =
    arrayOf("")
        .map(StringValueAdapter2::decryptString)

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameRef {
    var name: String? = null
    // Only index 0 is handled; any other result from selectName ends the scan.
    loop@ while (true) {
      when(reader.selectName(names)) {
        0 -> {
                name = StringAdapter.fromJson(reader, customScalarAdapters)
              }
        else -> break@loop
      }
    }
    // The string field is mandatory here: without it an IllegalStateException is thrown before any
    // other adapter runs.
    name ?: throw IllegalStateException(StringValueAdapter2.decryptString(""))
    // Each rewind sends the reader back to the first field, so the next adapter sees every field
    // again, including those consumed by the previous pass.
    reader.rewind()

    val _item: ItemFragment = ResponseDataAdapter.fromJson(reader, customScalarAdapters)
    reader.rewind()

    val _identity: GameIdentity = ItemDataAdapter.fromJson(reader, customScalarAdapters)
    reader.rewind()

    val _third: StringIntIntValue = StringIntIntAdapter.fromJson(reader, customScalarAdapters)
    reader.rewind()

    val _fourth: FourthField = ScoreAdapter.fromJson(reader, customScalarAdapters)
    reader.rewind()

    val _fifth: FifthField = FifthFieldAdapter.fromJson(reader, customScalarAdapters)
    reader.rewind()

    val _ref: SingleRefData = SixthFieldAdapter.fromJson(reader, customScalarAdapters)
    return GameRef(
        name = name,
        item = _item,
        identity = _identity,
        third = _third,
        fourth = _fourth,
        fifth = _fifth,
        ref = _ref)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GameRef,
  ) {
    writer.name(StringValueAdapter2.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.name)

    // Each of these calls gets the writer right after the string field, so their fields land in
    // the same object rather than under a new key.
    ResponseDataAdapter.toJson(writer, customScalarAdapters, value.item)
    ItemDataAdapter.toJson(writer, customScalarAdapters, value.identity)
    StringIntIntAdapter.writeValue(writer, customScalarAdapters, value.third)
    ScoreAdapter.toJson(writer, customScalarAdapters, value.fourth)
    FifthFieldAdapter.writeValue(writer, customScalarAdapters, value.fifth)
    SixthFieldAdapter.writeValue(writer, customScalarAdapters, value.ref)
  }
}
