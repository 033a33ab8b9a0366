/*
 * Reads and writes a ConnectionHolder: an id string plus a details value that ItemDetailsAdapter2
 * parses from the same JSON object after a rewind.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object FeaturedItemAdapter : Adapter<ConnectionHolder> {
  private val selectionNames: List<String> = listOf(ResponseDataAdapter.decryptString(""))

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ConnectionHolder {
    var id: String? = null
    while (true) {
      when (reader.selectName(selectionNames)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The id is required. A missing id raises IllegalStateException before the reader is rewound
    // for the details pass.
    if (id == null) throw IllegalStateException(ResponseDataAdapter.decryptString(""))
    reader.rewind()
    val details = ItemDetailsAdapter2.fromJson(reader, customScalarAdapters)

    return ConnectionHolder(
        id = id,
        details = details
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ConnectionHolder
  ) {
    writer.name(ResponseDataAdapter.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    // ItemDetailsAdapter2 writes into the same object with no name of its own, mirroring fromJson,
    // where it reads the rewound object.
    ItemDetailsAdapter2.toJson(writer, customScalarAdapters, value.details)
  }
}
