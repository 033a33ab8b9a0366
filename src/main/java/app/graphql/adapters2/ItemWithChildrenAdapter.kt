/*
 * Converts an EntryValue to and from a JSON object that carries one required string name, plus
 * fields that two child adapters read only when that name passes a type check. fromJson first
 * scans for the name. It then rewinds the reader once per child, so each child adapter reads the
 * same object from its start, and gates each read on a possibleTypes check of the name. write
 * emits the name field, then whichever children are non-null, and toJson only delegates to write.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.StringAdapter
import app.graphql6.EntryValue
import app.graphql6.FirstItemChild
import app.graphql6.SecondItemChild
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ItemWithChildrenAdapter : Adapter<EntryValue> {
    const val SCHEMA_VERSION = 8
    /**
     * Holds a single field name, so selectName can match only index 0; any other result ends the
     * scan loop below.
     */
    private val FIELD_NAMES = listOf(
        StringValueAdapter2.decryptString("")
    )
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): EntryValue {
        var itemWithChildrenName: String? = null
        var firstChild: FirstItemChild? = null
        var secondChild: SecondItemChild? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> itemWithChildrenName = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing name leaves the variable null, so check throws IllegalStateException with the
        // decoded message; past this point the name is non-null for both type checks and the
        // constructor.
        check(itemWithChildrenName != null) { StringValueAdapter2.decryptString("").toString() }
        // The scan above consumed the object, so rewinding returns the reader to its start before
        // the first child adapter reads the fields it needs.
        reader.rewind()
        // The child is filled only when the name belongs to the decoded possible-type set; when
        // the check fails it stays null.
        if (possibleTypes(StringValueAdapter2.decryptString("")).evaluate(customScalarAdapters.variables(), itemWithChildrenName)) {
            firstChild = FirstItemChildAdapter.fromJson(reader, customScalarAdapters)
        }
        // This second rewind is needed because the first child adapter, when it ran, moved the
        // reader forward.
        reader.rewind()
        if (possibleTypes(StringValueAdapter2.decryptString("")).evaluate(customScalarAdapters.variables(), itemWithChildrenName)) {
            secondChild = WrapperAdapter6.fromJson(reader, customScalarAdapters)
        }

        return EntryValue(
            name = itemWithChildrenName,
            firstChild = firstChild,
            secondChild = secondChild
        )
    }

    fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: EntryValue,
    ) {
        writer.name(StringValueAdapter2.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters,value.name)


        // Null children are skipped, so the output holds the name plus only the children that
        // exist, matching the nulls fromJson leaves after a failed type check.
        if (value.firstChild != null) {
            FirstItemChildAdapter.toJson(writer, customScalarAdapters,value.firstChild)
        }
        if (value.secondChild != null) {
            WrapperAdapter6.toJson(writer, customScalarAdapters,value.secondChild)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: EntryValue,
    ) {
        write(writer, customScalarAdapters, value)
    }
}
