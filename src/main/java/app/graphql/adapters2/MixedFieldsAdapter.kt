/*
 * Writes a MixedFields value as a flat series of named JSON fields whose names are kept in
 * companion properties. The companion init block fills those names through initStrings on first
 * use of the companion, so write finds them assigned. write pairs each name with a value in fixed
 * order: the input object, two integer limits, the label, three explicit nulls and two nested
 * objects.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import app.graphql.adapters.NestedObject
import app.graphql.adapters.OptionalInputAdapter
import app.graphql6.MixedFields
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAdapter
import com.apollographql.apollo3.api.json.JsonWriter

abstract class MixedFieldsAdapter : Adapter<MixedFields> {
    companion object {
        /**
         * Each key is lateinit, so reading one before initStrings has assigned it would throw
         * UninitializedPropertyAccessException.
         */
        internal lateinit var inputKey: String
        internal lateinit var firstLimitKey: String
        internal lateinit var secondLimitKey: String
        internal lateinit var labelKey: String
        internal lateinit var firstEmptyKey: String
        internal lateinit var secondEmptyKey: String
        internal lateinit var thirdEmptyKey: String
        internal lateinit var primaryObjectKey: String
        internal lateinit var secondaryObjectKey: String

        /**
         * Runs once, when the companion is first initialized, so every key is set before write's
         * first call reads them.
         */
        init {
            initStrings(false)
        }

        @JvmStatic
        fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: MixedFields,
        ) {
            writer.name(inputKey)
            // obj() wraps OptionalInputAdapter as an object adapter, and nullable() lets a null
            // input be written as JSON null.
            OptionalInputAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.input)
            writer.name(firstLimitKey)
            val intAdapter: Adapter<Int> = IntAdapter
            // Both limit fields get this fixed 10 rather than a value from MixedFields, so write
            // emits 10 twice for any input.
            val limit = 10
            intAdapter.toJson(writer, customScalarAdapters, limit)
            writer.name(secondLimitKey)
            intAdapter.toJson(writer, customScalarAdapters, limit)
            writer.name(labelKey)
            val stringAdapter: NullableAdapter<String> = NullableStringAdapter
            stringAdapter.toJson(writer, customScalarAdapters, value.label)
            // Each of the three empty keys receives null through the nullable adapter, which
            // writes a JSON null rather than dropping the field.
            writer.name(firstEmptyKey)
            stringAdapter.toJson(writer, customScalarAdapters, null)
            writer.name(secondEmptyKey)
            stringAdapter.toJson(writer, customScalarAdapters, null)
            writer.name(thirdEmptyKey)
            stringAdapter.toJson(writer, customScalarAdapters, null)
            writer.name(primaryObjectKey)
            // Both nested objects go through the same NestedObject object adapter, first primary,
            // then secondary.
            NestedObject.obj().toJson(writer, customScalarAdapters, value.primary)
            writer.name(secondaryObjectKey)
            NestedObject.obj().toJson(writer, customScalarAdapters, value.secondary)
        }

        // Decodes the field names written by write.
        @JvmStatic
        fun initStrings(reinit: Boolean) {
            // With reinit true, the false path runs first and the assignments below then run
            // again, so each key is assigned twice and the later value stays.
            if (reinit) {
                initStrings(false)
            }
            primaryObjectKey = StringValueAdapter2.decryptString("")
            secondaryObjectKey = StringValueAdapter2.decryptString("")
            thirdEmptyKey = StringValueAdapter2.decryptString("")
            labelKey = StringValueAdapter2.decryptString("")
            firstLimitKey = StringValueAdapter2.decryptString("")
            secondLimitKey = StringValueAdapter2.decryptString("")
            firstEmptyKey = StringValueAdapter2.decryptString("")
            inputKey = StringValueAdapter2.decryptString("")
            secondEmptyKey = StringValueAdapter2.decryptString("")
        }
    }
}
