/*
 * Converts an ItemRef to and from JSON, filling up to three fragments (ContainerData2,
 * ObjectHolder, NameHolder) depending on the object's runtime type name. fromJson reads the type
 * name, then handles each fragment in a fixed order. For each one it rewinds to the start of the
 * object and lets that fragment's adapter read it only if its possible-types check passes, so
 * several fragments can be built from the same JSON fields. write emits the type name and then the
 * fields of each non-null fragment into one object.
 */
package app.graphql.adapters2

import app.graphql6.ContainerData2
import app.graphql6.ItemRef
import app.graphql6.NameHolder
import app.graphql6.ObjectHolder
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

/**
 * Reads the type name first, then rewinds the reader for each fragment
 * and reads only those whose possible types match it.
 */
object ConditionalFragmentsAdapter2 : Adapter<ItemRef> {
  const val VERSION = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ItemRef {
    var typename: String? = null
    // The loop stops on the first selectName result other than 0, and the last type name read
    // wins.
    while (reader.selectName(NAMES) == 0) {
      typename = StringAdapter.fromJson(reader, customScalarAdapters)
    }
    if (typename == null) {
      throw IllegalStateException(StringValueAdapter2.decryptString(""))
    }
    // Each fragment adapter consumes fields, so a rewind comes before every check. Without it, the
    // next adapter would start where the previous one stopped.
    reader.rewind()
    var containerData: ContainerData2? = null
    // The three checks are independent. A type name that matches none leaves all three fragments
    // null, and one that matches all reads all three from the same fields.
    if (possibleTypes(StringValueAdapter2.decryptString("")).evaluate(customScalarAdapters.variables(), typename)) {
      containerData = NullableWrapperAdapter.fromJson(reader, customScalarAdapters)
    }
    reader.rewind()
    var objectHolder: ObjectHolder? = null
    if (possibleTypes(StringValueAdapter2.decryptString("")).evaluate(customScalarAdapters.variables(), typename)) {
      objectHolder = ObjectHolderAdapter.fromJson(reader, customScalarAdapters)
    }
    reader.rewind()
    var nameHolder: NameHolder? = null
    if (possibleTypes(StringValueAdapter2.decryptString("")).evaluate(customScalarAdapters.variables(), typename)) {
      nameHolder = NullableTextAdapter2.fromJson(reader, customScalarAdapters)
    }
    return ItemRef(typename, containerData, objectHolder, nameHolder)
  }

  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ItemRef) {
    writer.name(StringValueAdapter2.decryptString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // Null fragments write nothing, and the fragments are written in the same order they are read
    // in fromJson.
    value.containerData?.let { NullableWrapperAdapter.toJson(writer, customScalarAdapters, it) }
    value.objectHolder?.let { ObjectHolderAdapter.toJson(writer, customScalarAdapters, it) }
    value.nameHolder?.let { NullableTextAdapter2.toJson(writer, customScalarAdapters, it) }
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ItemRef) {
    write(writer, customScalarAdapters, value)
  }

  private val NAMES: List<String> = listOf(StringValueAdapter2.decryptString(""))
}
