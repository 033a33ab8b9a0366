/*
 * Reads and writes FragmentC as a JSON object holding one required string, stored in a.
 */
package app.graphql.adapters2

import app.graphql6.FragmentC
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SingleStringAdapter : Adapter<FragmentC> {
    private val keys = listOf(StringValueAdapter2.decryptString(""))

    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): FragmentC {
        var fieldA: String? = null
        do {
            when (reader.selectName(keys)) {
                0 -> fieldA = StringAdapter.fromJson(reader, adapters)
                else -> break
            }
        } while (true)
        // If the name is absent, fieldA is still null and !! throws NullPointerException, so an
        // empty object cannot be read.
        return FragmentC(fieldA!!)
    }

    /**
     * Writes no beginObject or endObject, so it must run inside an object the caller has already
     * opened.
     */
    fun writeValue(writer: JsonWriter, adapters: CustomScalarAdapters, value: FragmentC) {
        writer.name(StringValueAdapter2.decryptString(""))
        StringAdapter.toJson(writer, adapters, value.a)
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: FragmentC) {
        writeValue(writer, adapters, value)
    }
}
