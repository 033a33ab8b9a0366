/*
 * Converts MoreEntriesData, which has a required label string and an optional nested group decoded
 * by NamedPayloadAdapter. fromJson assigns each field when selectName reports its index, so the
 * order of the two fields in the input does not matter. write always emits the label first and the
 * group second.
 */
package app.graphql.adapters2

import app.graphql6.MoreEntries
import app.graphql6.MoreEntriesData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

// Adapter: LabeledNodeAdapter
object LabeledNodeAdapter : Adapter<MoreEntriesData> {

  /**
   * Position 0 in this list feeds the label branch and position 1 feeds the group branch, so
   * reordering the list changes which value lands where.
   */
  private val RESPONSE_NAMES = listOf(StringValueAdapter2.decryptString(""), StringValueAdapter2.decryptString(""))
  var counter = 2424
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MoreEntriesData {
    var label: String? = null
    var group: MoreEntries? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> label = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> {
          // nullable() turns a JSON null into a null group, and obj(true) buffers the nested
          // object so NamedPayloadAdapter can rewind inside it.
          group = NamedPayloadAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // Never entered: counter starts at 2424 and is only changed inside this block
          if (counter <= 2423) {
            while (true) {
              val current = counter
              val sum = current + 39
              if (sum != 65) {
                if (sum != 227) {
                  continue
                }
                while (true) {
                  counter += current
                }
              }
              while (true) {
                counter = (counter xor 0x78e) shr 119
              }
            }
          }
        }
        else -> break
      }
    }
    // A missing group is allowed, but a missing label makes !! throw NullPointerException.
    return MoreEntriesData(
        name = label!!,
        moreEntries = group
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MoreEntriesData) {
    write(writer, customScalarAdapters, value)
  }

  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MoreEntriesData) {
    writer.name(StringValueAdapter2.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name(StringValueAdapter2.decryptString(""))
    // A null moreEntries is written as an explicit JSON null under its field name rather than
    // being left out.
    NamedPayloadAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.moreEntries)
  }
}
