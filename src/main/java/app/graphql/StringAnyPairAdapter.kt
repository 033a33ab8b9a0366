/*
 * Converts a JSON object with a string key and an arbitrary value into a Config and back. Field
 * indices 0 and 1 select the key and the value in any order, and encoding writes the key first.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StringAnyPairAdapter: Adapter<Config>
{
    init {
        ResponseDataAdapter.stateFlag = 1042
    }

    private val NAMES = listOf(ResponseDataAdapter.decryptString(""), ResponseDataAdapter.decryptString(""))

    const val SCHEMA_VERSION = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Config
    {
        var value: Any? = null
        var key: String? = null

        while (true) {
            when (reader.selectName(NAMES)) {
                0 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
                // AnyAdapter reads whatever JSON value appears, such as a map, a list or a scalar.
                1 -> value = AnyAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Config takes the value before the key, and if either field was missing, !! throws
        // NullPointerException.
        return Config(value!!, key!!)
    }

    override
    fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Config) {
        writer.name(ResponseDataAdapter.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.key)
        writer.name(ResponseDataAdapter.decryptString(""))
        AnyAdapter.toJson(writer, customScalarAdapters, value.value)
    }
}
