/*
 * Converts NameOnlyData to and from a JSON object holding one string, the name. fromJson reads
 * keys until selectName gives something other than 0, and toJson writes that single key and value.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql6.NameOnlyData

object NameOnlyAdapter : Adapter<NameOnlyData> {
    private val NAMES = listOf(StringValueAdapter2.decryptString(""))
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NameOnlyData {
        var name: String? = null

        while (true) {
            when (reader.selectName(NAMES)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // name!! throws NullPointerException when the key never appeared, so the name is required.
        return NameOnlyData(name = name!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NameOnlyData) {
            writer.name(StringValueAdapter2.decryptString(""))
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
        }
}
