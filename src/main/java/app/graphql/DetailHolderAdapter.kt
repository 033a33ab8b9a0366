/*
 * Reads an Author2 by first taking one required string field. It then rewinds the reader and lets
 * DetailRecordAdapter parse the same object only when that string matches one of five listed type
 * names. toJson writes the string and, when present, the fragment's fields into the same object.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object DetailHolderAdapter : Adapter<Author2> {
  init {
    ResponseDataAdapter.stateFlag = 1042
  }

  private val selectNames: List<String> = listOf(
        ResponseDataAdapter.decryptString(""), )

  const val fieldCount: Int = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Author2 {
    var name: String? = null
    while (true) {
      when(reader.selectName(selectNames)) {
        0 -> name =
            StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing field fails here with IllegalStateException carrying the decoded message, before
    // any rewind happens.
    check(name != null) {
        ResponseDataAdapter.decryptString("")
    }

    // Moves back to the start of the object so DetailRecordAdapter sees every field again. The
    // reader has to support rewinding, as a buffered one does.
    reader.rewind()

    val thumbnail =
          if (possibleTypes(ResponseDataAdapter.decryptString(""), ResponseDataAdapter.decryptString(""), ResponseDataAdapter.decryptString(""),
                ResponseDataAdapter.decryptString(""), ResponseDataAdapter.decryptString("")).evaluate(customScalarAdapters.variables(), name)) {
            DetailRecordAdapter.fromJson(reader, customScalarAdapters)
          } else {
            null
    }

    return Author2(
      name = name,
      thumbnail = thumbnail
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: Author2) {
    writer.name(ResponseDataAdapter.decryptString(""))

    StringAdapter.toJson(writer,customScalarAdapters,  value.name)

    if (value.thumbnail != null) {
      DetailRecordAdapter.toJson(writer,customScalarAdapters,  value.thumbnail)
    }

  }

}
