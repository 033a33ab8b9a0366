/*
 * Parses an item by reading its id first and then reading the same JSON object up to three more
 * times, once per fragment, each guarded by a possibleTypes condition. Every pass begins with
 * reader.rewind(), so the reader must be able to return to the start of the current object. On
 * write, the id and each present fragment's fields all go into one object, and absent fragments
 * add no keys.
 */
package app.graphql.adapters2

import app.graphql6.ItemWithFragments
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ItemWithFragmentsAdapter : Adapter<ItemWithFragments> {
  private val selectionNames = listOf(
    StringValueAdapter2.decryptString("")
  )

  const val capacity: Int = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ItemWithFragments {
    var id: String? = null

    while (true) {
      when (reader.selectName(selectionNames)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // check throws IllegalStateException when the id field was missing. Past this line id is
    // smart-cast to String, which both the conditions and the constructor need.
    check(id != null, { StringValueAdapter2.decryptString("") })

    // Rewind to read the buffered object again
    reader.rewind()
    // When the condition, evaluated with the operation's variables and id, is false, the fragment
    // is null and nothing is consumed. Otherwise NameCountAdapter parses the whole object from its
    // start.
    val fragmentA = if (!possibleTypes(StringValueAdapter2.decryptString("")).evaluate(customScalarAdapters.variables(), id)) {
      null
    } else {
      NameCountAdapter.fromJson(reader, customScalarAdapters)
    }

    // Rewind to read the buffered object again
    reader.rewind()
    val fragmentB = if (!possibleTypes(StringValueAdapter2.decryptString("")).evaluate(customScalarAdapters.variables(), id)) {
      null
    } else {
      StringValueAdapter.fromJson(reader, customScalarAdapters)
    }

    // Rewind to read the buffered object again
    reader.rewind()
    val fragmentC = if (!possibleTypes(StringValueAdapter2.decryptString("")).evaluate(customScalarAdapters.variables(), id)) {
      null
    } else {
      SingleStringAdapter.fromJson(reader, customScalarAdapters)
    }

    // Example: with id present and only the second condition true, the result holds fragmentB and
    // has null for fragmentA and fragmentC.
    return ItemWithFragments(
      id = id,
      fragmentA = fragmentA,
      fragmentB = fragmentB,
      fragmentC = fragmentC,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ItemWithFragments) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ItemWithFragments) {
    writer.name(StringValueAdapter2.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    if (value.fragmentA != null) {
      NameCountAdapter.write(writer, customScalarAdapters, value.fragmentA)
    }
    if (value.fragmentB != null) {
      StringValueAdapter.toJson(writer, customScalarAdapters, value.fragmentB)
    }
    if (value.fragmentC != null) {
      SingleStringAdapter.writeValue(writer, customScalarAdapters, value.fragmentC)
    }
  }
}
