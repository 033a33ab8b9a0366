/*
 * Parses and writes an object whose contents are split across two type-conditioned fragments. The
 * type name is read first. The reader is then rewound before each fragment, so BadgeAdapter and
 * ItemPairAdapter each parse the whole object when the type name satisfies their possible-types
 * condition. writeNode writes the type name and then the fields of each non-null fragment into
 * that same object.
 */
package app.graphql.adapters2

import app.graphql6.FirstFragment
import app.graphql6.ItemData2
import app.graphql6.PairData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object NodeWithFragmentsAdapter : Adapter<ItemData2> {
  const val CAPACITY = 8

  private val NAMES: List<String> = listOf(StringValueAdapter2.decryptString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ItemData2 {
    var typename: String? = null
    while (true) {
      when (reader.selectName(NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Fails with IllegalStateException when the scan found no type name, since neither fragment
    // condition can be evaluated without it.
    checkNotNull(typename) {
      StringValueAdapter2.decryptString("")
    }
    reader.rewind()
    var firstFragment: FirstFragment? = null
    if (possibleTypes(StringValueAdapter2.decryptString("")).evaluate(
    customScalarAdapters.variables(), typename)) {
      firstFragment = BadgeAdapter.fromJson(reader, customScalarAdapters)
    }
    reader.rewind()
    var pairData: PairData? = null
    if (possibleTypes(StringValueAdapter2.decryptString("")).evaluate(
    customScalarAdapters.variables(), typename)) {
      pairData = ItemPairAdapter.fromJson(reader, customScalarAdapters)
    }
    // A fragment whose condition fails stays null, so a type matching neither condition yields an
    // ItemData2 holding only the type name.
    return ItemData2(typename, firstFragment, pairData)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ItemData2
  ) {
    writeNode(writer, customScalarAdapters, value)
  }

  fun writeNode(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ItemData2
  ) {
    writer.name(StringValueAdapter2.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    if (value.firstFragment != null) {
      // This fragment is written through BadgeAdapter.writeValue rather than its toJson; both
      // fragments add their fields to the object that already holds the type name.
      BadgeAdapter.writeValue(writer, customScalarAdapters, value.firstFragment)
    }
    if (value.pairData != null) {
      ItemPairAdapter.toJson(writer, customScalarAdapters, value.pairData)
    }
  }
}
