/*
 * Reads and writes a GameCard as one JSON object whose fields are shared by a typename and two
 * parts. fromJson reads the typename, then rewinds so that ItemDataAdapter and then
 * SixthFieldAdapter each parse the whole object. Unlike a possibleTypes check, both parts are
 * always parsed. writeTo writes the typename and both parts in that same order.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object FragmentListAdapter : Adapter<GameCard> {
  init {
    ResponseDataAdapter.stateFlag = 1042
  }

  private val FIELD_NAMES = listOf(
      ResponseDataAdapter.decryptString(""),
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameCard {
    var _typename: String? = null
    var gameSummary: GameIdentity? = null
    var gameArtwork: SingleRefData? = null
    loop@ while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // If the object has no typename, parsing stops with IllegalStateException before either part
    // is read.
    _typename ?: throw IllegalStateException(ResponseDataAdapter.decryptString(""))
    reader.rewind()
    gameSummary = ItemDataAdapter.fromJson(reader, customScalarAdapters)
    // ItemDataAdapter has just consumed fields, so the reader must rewind again before
    // SixthFieldAdapter can read them.
    reader.rewind()
    gameArtwork = SixthFieldAdapter.fromJson(reader, customScalarAdapters)
    return GameCard(
      __typename = _typename,
      gameSummary = gameSummary,
      gameArtwork = gameArtwork
    )
  }

  fun writeTo(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GameCard
  ) {
    writer.name(ResponseDataAdapter.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // Both parts are non-null, so they are written with no null checks, directly after the
    // typename.
    ItemDataAdapter.toJson(writer, customScalarAdapters, value.gameSummary)
    SixthFieldAdapter.writeValue(writer, customScalarAdapters, value.gameArtwork)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GameCard
  ) {
    writeTo(writer, customScalarAdapters, value)
  }
}
