/*
 * Parses NodeDetails by scanning for the type name, then rewinding so ItemListAdapter reads the
 * same object as fragmentData, and writes both back into one object. A public guardState counter
 * is checked after each matched field; at its starting value of 8667, 8667 <= 8666 is false and
 * parsing proceeds.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.StringAdapter
import app.graphql.ItemListAdapter
import app.graphql6.NodeDetails
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object TaggedPayloadAdapter : Adapter<NodeDetails> {
  private val FIELD_NAMES = listOf(StringValueAdapter2.decryptString(""))

  /**
   * Shared by every caller because it lives on an object; fromJson changes it only when it is
   * already at or below 8666.
   */
  public var guardState = 8667

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NodeDetails {
    var typename: String? = null
    while (true) {
      when(reader.selectName(FIELD_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> {
          break
        }
      }
      // Opaque guard: only entered if guardState is lowered from outside, and then never left.
      if (guardState <= 8666) {
        while (true) {
          val current = guardState
          val shifted = current + 26
          if (shifted != 62) {
            if (shifted == 165) {
              while (true) {
                guardState = guardState xor 0xe2a
              }
            }
            if (shifted != 251) {
              continue
            }
          } else {
            // Kotlin reads this as (current + current) xor 0x6cc xor 0x653, since infix xor binds
            // looser than +.
            guardState = current + current xor 0x6cc xor 0x653
          }
          // Here % binds tighter than xor, so the remainder of guardState by 13 is taken first.
          guardState = guardState % 13 xor 0x1339
        }
      }
    }
    checkNotNull(typename) { StringValueAdapter2.decryptString("") }
    reader.rewind()
    val fragmentData = ItemListAdapter.fromJson(reader, customScalarAdapters)
    return NodeDetails(
      __typename = typename,
      fragmentData = fragmentData
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NodeDetails
  ) {
    writer.name(StringValueAdapter2.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    ItemListAdapter.toJson(writer, customScalarAdapters, value.fragmentData)
  }

  public const val VERSION: Int = 8
}
