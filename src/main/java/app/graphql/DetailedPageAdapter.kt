/*
 * Reads and writes a PagedFragment, which combines seven plain fields with five type-conditional
 * fragments. fromJson first scans the object for the plain fields. It then rewinds the reader once
 * per fragment and hands the same object to a fragment adapter only when the typename matches that
 * fragment's possible types. toJson writes the plain fields and then lets each non-null fragment
 * adapter append its own fields to the same open object.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes

public object DetailedPageAdapter : Adapter<PagedFragment> {
  /**
   * The index decides the branch in fromJson: 0 typename, 1 id, 2 title, 3 subtitle, 4 thumbnail,
   * 5 description, 6 owner.
   */
  private val selectionNames: List<String> = listOf(ResponseDataAdapter.decryptString(""),
        ResponseDataAdapter.decryptString(""),
        ResponseDataAdapter.decryptString(""),
        ResponseDataAdapter.decryptString(""),
        ResponseDataAdapter.decryptString(""),
        ResponseDataAdapter.decryptString(""),
        ResponseDataAdapter.decryptString(""))

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PagedFragment {
    var typename: String? = null
    var id: String? = null
    var title: String? = null
    var subtitle: String?? = null
    var thumbnail: TrackFeatureKey?? = null
    var description: String?? = null
    var owner: OptionalContent?? = null
    // Scans the object once for the plain fields. Any selectName result outside 0..6 ends the
    // loop, after which the fragment passes start.
    while (true) {
      when (reader.selectName(selectionNames)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> thumbnail = NullableValueAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        5 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The owner object is read through a buffered obj(true) wrapper, so its nested adapter can
        // rewind inside it. A JSON null yields a null owner.
        6 -> owner = OwnerAdapter2.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The typename is mandatory because every fragment choice below is evaluated against it.
    if (typename == null) throw IllegalStateException(ResponseDataAdapter.decryptString(""))
    // Each rewind returns the reader to the start of this object, so the next fragment adapter
    // sees every field again rather than where the previous pass stopped.
    reader.rewind()
    // The query variables are passed so that conditional types can be evaluated. For example, if
    // the typename is among this condition's possible types, gallery is parsed; otherwise it stays
    // null and the later passes still run.
    val gallery = if (possibleTypes(ResponseDataAdapter.decryptString("")).evaluate(
          customScalarAdapters.variables(),
          typename
        )) {
      GalleryAdapter.fromJson(reader, customScalarAdapters)
    } else {
      null
    }
    reader.rewind()
    val header = if (possibleTypes(ResponseDataAdapter.decryptString("")).evaluate(
          customScalarAdapters.variables(),
          typename
        )) {
      HeaderAdapter.fromJson(reader, customScalarAdapters)
    } else {
      null
    }
    reader.rewind()
    val badge = if (possibleTypes(ResponseDataAdapter.decryptString("")).evaluate(
          customScalarAdapters.variables(),
          typename
        )) {
      ResultAdapter.fromJson(reader, customScalarAdapters)
    } else {
      null
    }
    reader.rewind()
    val footer = if (possibleTypes(ResponseDataAdapter.decryptString("")).evaluate(
          customScalarAdapters.variables(),
          typename
        )) {
      FooterAdapter.fromJson(reader, customScalarAdapters)
    } else {
      null
    }
    reader.rewind()
    val banner = if (possibleTypes(ResponseDataAdapter.decryptString("")).evaluate(
          customScalarAdapters.variables(),
          typename
        )) {
      BannerAdapter.fromJson(reader, customScalarAdapters)
    } else {
      null
    }
    // id and title are required and throw NullPointerException through !! when absent. Each
    // fragment value is null when its type condition did not match.
    return PagedFragment(
        typename = typename,
        id = id!!,
        title = title!!,
        subtitle = subtitle,
        thumbnail = thumbnail,
        description = description,
        owner = owner,
        gallery = gallery,
        header = header,
        badge = badge,
        footer = footer,
        banner = banner
    )
  }

  /**
   * Writes only names and values, never begin or end markers, so the caller must already have
   * opened the object.
   */
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PagedFragment
  ) {
    writer.name(ResponseDataAdapter.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    writer.name(ResponseDataAdapter.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name(ResponseDataAdapter.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name(ResponseDataAdapter.decryptString(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
    writer.name(ResponseDataAdapter.decryptString(""))
    NullableValueAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.thumbnail)
    writer.name(ResponseDataAdapter.decryptString(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    writer.name(ResponseDataAdapter.decryptString(""))
    OwnerAdapter2.obj(true).nullable().toJson(writer, customScalarAdapters, value.owner)
    // Fragment adapters write their fields straight into the current object under no name of their
    // own, which mirrors how fromJson reads them from the rewound object.
    if (value.gallery !== null) {
      GalleryAdapter.toJson(writer, customScalarAdapters, value.gallery)
    }
    if (value.header !== null) {
      HeaderAdapter.toJson(writer, customScalarAdapters, value.header)
    }
    if (value.badge !== null) {
      ResultAdapter.toJson(writer, customScalarAdapters, value.badge)
    }
    if (value.footer !== null) {
      FooterAdapter.toJson(writer, customScalarAdapters, value.footer)
    }
    if (value.banner !== null) {
      BannerAdapter.toJson(writer, customScalarAdapters, value.banner)
    }
  }
}
