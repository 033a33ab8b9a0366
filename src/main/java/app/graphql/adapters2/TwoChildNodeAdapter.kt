/*
 * Converts an NgpProgress to and from JSON, where a required type name decides which of two
 * optional parts are read from the same object. fromJson scans for the name, then rewinds before
 * each part, so NamedObjectAdapter and NullableLabelAdapter each start at the object's beginning.
 * Each part is read only when its possibleTypes check passes. write emits the name, then each
 * non-null part through that adapter's own write method.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.StringAdapter
import app.graphql6.DescriptionHolder
import app.graphql6.NgpProgress
import app.graphql6.NgpSlot
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TwoChildNodeAdapter : Adapter<NgpProgress> {
    const val SCHEMA_VERSION = 8
    private val FIELD_NAMES = listOf(
        StringValueAdapter2.decryptString("")
    )
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): NgpProgress {
        var typename: String? = null
        var slot1: NgpSlot? = null
        var validationError: DescriptionHolder? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // check throws IllegalStateException when the name is absent; afterwards typename is
        // non-null for both type checks and the constructor.
        check(typename != null) { StringValueAdapter2.decryptString("").toString() }
        reader.rewind()
        if (possibleTypes(StringValueAdapter2.decryptString("")).evaluate(customScalarAdapters.variables(), typename)) {
            slot1 = NamedObjectAdapter.fromJson(reader, customScalarAdapters)
        }
        // Needed because the slot read above, when it ran, moved the reader forward past the start
        // of the object.
        reader.rewind()
        if (possibleTypes(StringValueAdapter2.decryptString("")).evaluate(customScalarAdapters.variables(), typename)) {
            validationError = NullableLabelAdapter.fromJson(reader, customScalarAdapters)
        }

        return NgpProgress(
            typename = typename,
            slot = slot1,
            validationError = validationError
        )
    }

    fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: NgpProgress,
    ) {
        writer.name(StringValueAdapter2.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters,value.typename)


        // Parts that fromJson left null are skipped, so writing emits only the parts the value
        // actually holds.
        if (value.slot != null) {
            NamedObjectAdapter.writeNamedObject(writer, customScalarAdapters,value.slot)
        }
        if (value.validationError != null) {
            NullableLabelAdapter.writeValue(writer, customScalarAdapters,value.validationError)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: NgpProgress,
    ) {
        write(writer, customScalarAdapters, value)
    }
}
