/*
 * Maps a nine-field certification rating between JSON and CertificationRating, and every field is
 * optional. fromJson matches each key against selectNames by position, with index 0 for
 * certificationValue through index 8 for shortDescription, and stops when no names remain. toJson
 * writes the nine names in that same order. Reasons go through a nested chain of adapters, while
 * the other fields use Apollo's nullable string and int adapters.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ItemAdapter : Adapter<CertificationRating> {
  var pendingState: Int = 1853

  init {
    ResponseDataAdapter.stateFlag = 1042
  }

  /**
   * The order of these nine decoded names fixes the indexes that selectName returns and that the
   * when branches in fromJson match.
   */
  private val selectNames: List<String> = listOf(
        ResponseDataAdapter.decryptString(""), ResponseDataAdapter.decryptString(""), ResponseDataAdapter.decryptString(""),
        ResponseDataAdapter.decryptString(""), ResponseDataAdapter.decryptString(""), ResponseDataAdapter.decryptString(""),
        ResponseDataAdapter.decryptString(""), ResponseDataAdapter.decryptString(""), ResponseDataAdapter.decryptString(""), )

  const val fieldCount: Int = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CertificationRating {
    // Each local starts null, so any key absent from the JSON stays null in the result. A key seen
    // twice keeps the later value.
    var certificationValue: String? = null
    var certificationRatingId: Int? = null
    var boardId: Int? = null
    var boardName: String? = null
    var i18nRating: String? = null
    var maturityLevel: Int? = null
    var reasons: List<Reason?>? = null
    var maturityDescription: String? = null
    var shortDescription: String? = null
    while (true) {
      // selectName returns the position of the next known key and skips unknown keys. It returns
      // -1 once the object has no more names, which reaches the else branch and ends the loop.
      when(reader.selectName(selectNames)) {
        0 -> certificationValue =
            NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> certificationRatingId =
            NullableIntAdapter.fromJson(reader, customScalarAdapters)
        2 -> boardId =
            NullableIntAdapter.fromJson(reader, customScalarAdapters)
        3 -> boardName =
            NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> {
          i18nRating =
            NullableStringAdapter.fromJson(reader, customScalarAdapters)

          // Only entered once pendingState drops below its initial value.
          if (pendingState <= 1852) {
            while (true) {
              val current = pendingState
              val shifted = current + 143
              if (shifted != 17) {
                if (shifted != 59) {
                  continue
                }
              } else {
                pendingState = current shr 110 shr 73
              }
              while (true) {
                pendingState = pendingState % 22 shr 90 xor 0x775
              }
            }
          }
        }

        5 -> maturityLevel =
            NullableIntAdapter.fromJson(reader, customScalarAdapters)
        // The outer nullable() allows the whole list to be null, list() reads a JSON array, the
        // inner nullable() allows null entries, and obj() wraps each entry so Tag1Adapter reads it
        // as an object.
        6 -> reasons =
            Tag1Adapter.obj().nullable().list().nullable()
                        .fromJson(reader, customScalarAdapters)

        7 -> maturityDescription =
            NullableStringAdapter.fromJson(reader, customScalarAdapters)
        8 -> shortDescription =
            NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The result is built only after the loop, so the order of fields in the JSON does not matter.
    return CertificationRating(
      certificationValue = certificationValue,
      certificationRatingId = certificationRatingId,
      boardId = boardId,
      boardName = boardName,
      i18nRating = i18nRating,
      maturityLevel = maturityLevel,
      reasons = reasons,
      maturityDescription = maturityDescription,
      shortDescription = shortDescription
    )
  }

  /**
   * Writes all nine names in selectNames order, null values included. Each name is decoded again
   * on every call rather than taken from selectNames.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CertificationRating) {
    writer.name(ResponseDataAdapter.decryptString(""))

    NullableStringAdapter.toJson(writer,customScalarAdapters,  value.certificationValue)

    writer.name(ResponseDataAdapter.decryptString(""))

    NullableIntAdapter.toJson(writer,customScalarAdapters,  value.certificationRatingId)

    writer.name(ResponseDataAdapter.decryptString(""))

    NullableIntAdapter.toJson(writer,customScalarAdapters,  value.boardId)

    writer.name(ResponseDataAdapter.decryptString(""))

    NullableStringAdapter.toJson(writer,customScalarAdapters,  value.boardName)

    writer.name(ResponseDataAdapter.decryptString(""))

    NullableStringAdapter.toJson(writer,customScalarAdapters,  value.i18nRating)

    writer.name(ResponseDataAdapter.decryptString(""))

    NullableIntAdapter.toJson(writer,customScalarAdapters,  value.maturityLevel)

    writer.name(ResponseDataAdapter.decryptString(""))

    // Uses the same adapter chain as fromJson, so a null list and null entries are written back as
    // JSON null.
    Tag1Adapter.obj().nullable().list().nullable().toJson(writer,customScalarAdapters,  value.reasons)

    writer.name(ResponseDataAdapter.decryptString(""))

    NullableStringAdapter.toJson(writer,customScalarAdapters,  value.maturityDescription)

    writer.name(ResponseDataAdapter.decryptString(""))

    NullableStringAdapter.toJson(writer,customScalarAdapters,  value.shortDescription)

  }

}
