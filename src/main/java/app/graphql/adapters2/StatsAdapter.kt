/*
 * Holds the field names used to serialize a ConfigQuery and writes its five fields in a fixed
 * order. The companion's init block loads every key through initKeys before writeFields can run,
 * because lateinit properties throw until they are assigned. writeFields writes name and value
 * pairs only and leaves the enclosing object to its caller.
 */
package app.graphql.adapters2

import app.graphql.adapters.ConfigOptionsAdapter
import app.graphql.adapters.OptionalInputAdapter
import app.graphql6.ConfigQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * StatsAdapter is abstract and declares no fromJson or toJson, so a subclass must supply both.
 */
abstract class StatsAdapter : Adapter<ConfigQuery> {
    companion object {
        lateinit var writerParam: String
        lateinit var firstKey: String
        lateinit var secondKey: String
        lateinit var fifthKey: String
        lateinit var thirdKey: String
        lateinit var fourthKey: String

        /**
         * Runs once, when the companion is first used, so the keys are set before writeFields
         * reads them.
         */
        init {
            initKeys(false)
        }

        @JvmStatic
        fun writeFields(writer: JsonWriter, adapters: CustomScalarAdapters, config: ConfigQuery) {
            writer.name(firstKey)
            NullableIntAdapter.toJson(writer, adapters, config.limit)
            writer.name(secondKey)
            // The second field is always written as an explicit JSON null, whatever config holds.
            NullableStringAdapter.toJson(writer, adapters, null)
            writer.name(thirdKey)
            // Both filters use the same OptionalInputAdapter wrapped by obj(), so each appears as
            // a nested JSON object.
            OptionalInputAdapter.obj().toJson(writer, adapters, config.leftFilter)
            writer.name(fourthKey)
            OptionalInputAdapter.obj().toJson(writer, adapters, config.rightFilter)
            writer.name(fifthKey)
            ConfigOptionsAdapter.obj().toJson(writer, adapters, config.options)
        }

        // Loads the key strings; with a true flag they are loaded a second time
        @JvmStatic
        fun initKeys(
            invert: Boolean,
        ) {
            if (invert) {
                initKeys(false)
            }
            // Each call reassigns all eight properties, so a later call replaces the values set by
            // any earlier one.
            writerParam = StringValueAdapter2.decryptString("")
            firstKey = StringValueAdapter2.decryptString("")
            secondKey = StringValueAdapter2.decryptString("")
            adaptersParam = StringValueAdapter2.decryptString("")
            valueParam = StringValueAdapter2.decryptString("")
            fifthKey = StringValueAdapter2.decryptString("")
            thirdKey = StringValueAdapter2.decryptString("")
            fourthKey = StringValueAdapter2.decryptString("")
        }

        lateinit var adaptersParam: String

        lateinit var valueParam: String
    }
}
