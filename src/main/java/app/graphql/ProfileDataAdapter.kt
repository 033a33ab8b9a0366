/*
 * Parses a NestedData whose shape depends on its type name. The required type-name field is read
 * first. The reader is then rewound once per fragment, and each of six fragment adapters parses
 * the whole object only if the type name passes that fragment's possibleTypes test. Several
 * fragments can match, and non-matching ones stay null. toJson writes the type name and then the
 * fields of each non-null fragment in the same order.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ProfileDataAdapter : Adapter<NestedData> {
  init {
    ResponseDataAdapter.stateFlag = 1042
  }

  private val selectNames: List<String> = listOf(
        ResponseDataAdapter.decryptString(""), )

  const val fieldCount: Int = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NestedData {
    var typename: String? = null
    while (true) {
      when(reader.selectName(selectNames)) {
        0 -> typename =
            StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // No fragment can be chosen without the type name, so a missing field fails here with
    // IllegalStateException and the decoded message.
    check(typename != null) {
        ResponseDataAdapter.decryptString("")
    }

    // Every fragment read starts with a rewind, because the previous read left the reader at the
    // end of the object. The reader must be one that can rewind.
    reader.rewind()

    val owner =
          if (possibleTypes(ResponseDataAdapter.decryptString("")).evaluate(customScalarAdapters.variables(), typename)) {
            OwnerAdapter.fromJson(reader, customScalarAdapters)
          } else {
            null
    }

    reader.rewind()

    val entityId =
          if (possibleTypes(ResponseDataAdapter.decryptString("")).evaluate(customScalarAdapters.variables(), typename)) {
            SettingsAdapter.fromJson(reader, customScalarAdapters)
          } else {
            null
    }

    reader.rewind()

    val badge =
          if (possibleTypes(ResponseDataAdapter.decryptString("")).evaluate(customScalarAdapters.variables(), typename)) {
            BadgeAdapter.fromJson(reader, customScalarAdapters)
          } else {
            null
    }

    reader.rewind()

    val banner =
          if (possibleTypes(ResponseDataAdapter.decryptString("")).evaluate(customScalarAdapters.variables(), typename)) {
            BannerAdapter.fromJson(reader, customScalarAdapters)
          } else {
            null
    }

    reader.rewind()

    val footer =
          if (possibleTypes(ResponseDataAdapter.decryptString("")).evaluate(customScalarAdapters.variables(), typename)) {
            FooterAdapter.fromJson(reader, customScalarAdapters)
          } else {
            null
    }

    reader.rewind()

    val header =
          if (possibleTypes(ResponseDataAdapter.decryptString("")).evaluate(customScalarAdapters.variables(), typename)) {
            HeaderAdapter.fromJson(reader, customScalarAdapters)
          } else {
            null
    }

    return NestedData(
      typename = typename,
      owner = owner,
      entityId = entityId,
      badge = badge,
      banner = banner,
      footer = footer,
      header = header
    )
  }

  /**
   * The fragment adapters write their fields without opening a new object, so all of them land
   * beside the type name in one JSON object.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: NestedData) {
    writer.name(ResponseDataAdapter.decryptString(""))

    StringAdapter.toJson(writer,customScalarAdapters,  value.typename)

    if (value.owner != null) {
      OwnerAdapter.toJson(writer,customScalarAdapters,  value.owner)
    }


    if (value.entityId != null) {
      SettingsAdapter.toJson(writer,customScalarAdapters,  value.entityId)
    }

    if (value.badge != null) {
      BadgeAdapter.toJson(writer,customScalarAdapters,  value.badge)
    }

    if (value.banner != null) {
      BannerAdapter.toJson(writer,customScalarAdapters,  value.banner)
    }

    if (value.footer != null) {
      FooterAdapter.toJson(writer,customScalarAdapters,  value.footer)
    }

    if (value.header != null) {
      HeaderAdapter.toJson(writer,customScalarAdapters,  value.header)
    }

  }

}
