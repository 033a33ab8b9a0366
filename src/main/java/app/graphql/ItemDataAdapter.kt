/*
 * Converts GameIdentity to and from one JSON object. fromJson reads five named fields by their
 * position in FIELD_NAMES, then rewinds twice so ItemDataAdapterHolder and RelatedAdapter each
 * read the same object from its start into animationUrlGroup and videoUrl. toJson mirrors this:
 * five named fields, then both nested adapters write into the same object without names of their
 * own.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ItemDataAdapter : Adapter<GameIdentity> {
  val FIELD_COUNT = 8
  private val FIELD_NAMES: List<String>

  init {
    ResponseDataAdapter.stateFlag = 1042
    // The order of this list fixes the positions fromJson matches: 0 mediaCoverAdultBlur, 1
    // height, 2 animatedCoverHdUrl, 3 screenshotHdUrl, 4 fullBackgroundHdUrl.
    FIELD_NAMES = listOf(
      ResponseDataAdapter.decryptString(""),
      ResponseDataAdapter.decryptString(""),
      ResponseDataAdapter.decryptString(""),
      ResponseDataAdapter.decryptString(""),
      ResponseDataAdapter.decryptString(""),
    )
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameIdentity {
    var _mediaCoverAdultBlur: String? = null
    var height: Int? = null
    var animatedCoverHdUrl: String? = null
    var screenshotHdUrl: String? = null
    var fullBackgroundHdUrl: List<DisplayName?>? = null

    while (true) {
      // Any result other than 0 to 4 ends the loop.
      when (reader.selectName(FIELD_NAMES)) {
        0 -> _mediaCoverAdultBlur = StringAdapter.fromJson(reader, customScalarAdapters)

        1 -> height = IntAdapter.fromJson(reader, customScalarAdapters)

        2 -> animatedCoverHdUrl = StringAdapter.fromJson(reader, customScalarAdapters)

        3 -> screenshotHdUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)

        // A nullable list whose items may be null; each non-null item is an object read by
        // NameAdapter.
        4 -> fullBackgroundHdUrl = NameAdapter.obj(false).nullable().list().nullable().fromJson(reader, customScalarAdapters)

        else -> break
      }
    }
    // mediaCoverAdultBlur must be present or IllegalStateException is thrown; height and
    // animatedCoverHdUrl are forced with !! below and throw NullPointerException when absent,
    // while screenshotHdUrl and fullBackgroundHdUrl may stay null.
    val mediaCoverAdultBlur = checkNotNull(_mediaCoverAdultBlur) {
      ResponseDataAdapter.decryptString("").toString()
    }
    // Each rewind returns to the object's first field so both nested adapters see every field;
    // without the second one RelatedAdapter would start where ItemDataAdapterHolder stopped.
    reader.rewind()
    val animationUrlGroup = ItemDataAdapterHolder.fromJson(reader, customScalarAdapters)
    reader.rewind()
    val videoUrl = RelatedAdapter.fromJson(reader, customScalarAdapters)
    return GameIdentity(
      mediaCoverAdultBlur = mediaCoverAdultBlur,
      height = height!!,
      animatedCoverHdUrl = animatedCoverHdUrl!!,
      screenshotHdUrl = screenshotHdUrl,
      fullBackgroundHdUrl = fullBackgroundHdUrl,

      animationUrlGroup = animationUrlGroup,
      videoUrl = videoUrl
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GameIdentity) {
    writer.name(ResponseDataAdapter.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.mediaCoverAdultBlur)
    writer.name(ResponseDataAdapter.decryptString(""))
    IntAdapter.toJson(writer, customScalarAdapters, value.height)
    writer.name(ResponseDataAdapter.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.animatedCoverHdUrl)
    writer.name(ResponseDataAdapter.decryptString(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.screenshotHdUrl)
    writer.name(ResponseDataAdapter.decryptString(""))
    // Writes the same list shape that fromJson reads, null items and a null list included.
    NameAdapter.obj(false).nullable().list().nullable().toJson(writer, customScalarAdapters, value.fullBackgroundHdUrl)

    // No name precedes these calls, so their fields go into the current object beside the five
    // above.
    ItemDataAdapterHolder.toJson(writer, customScalarAdapters, value.animationUrlGroup)
    RelatedAdapter.toJson(writer, customScalarAdapters, value.videoUrl)
  }
}
