/*
 * Reads and writes FragmentB3, an object with a required name and an optional nested object
 * handled by ConditionalFragmentAdapter4. fromJson collects the two NAMES fields in any order and
 * returns as soon as selectName reports no more. writeNamedPair, reached through toJson, writes
 * the name and then the nested value, emitting JSON null when that value is absent.
 */
package app.graphql.adapters2

import app.graphql6.ConditionalFragmentData
import app.graphql6.FragmentB3
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NamedPairAdapter : Adapter<FragmentB3> {
    const val CAPACITY: Int = 8

    private val NAMES: List<String> = listOf(StringValueAdapter2.decryptString(""), StringValueAdapter2.decryptString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FragmentB3 {
        var conditionalFragmentData: ConditionalFragmentData? = null
        var name: String? = null
        while (true) {
            when (reader.selectName(NAMES)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) buffers the nested object, so the nested adapter can read it again if
                // it rewinds; a JSON null yields null without calling that adapter.
                1 -> conditionalFragmentData = ConditionalFragmentAdapter4.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> {
                    // A missing name throws NullPointerException at name!!, while a missing nested
                    // object leaves conditionalFragmentData null.
                    return FragmentB3(name!!, conditionalFragmentData)
                }
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FragmentB3) {
        writeNamedPair(writer, customScalarAdapters, value)
    }

    fun writeNamedPair(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FragmentB3) {
        writer.name(StringValueAdapter2.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name(StringValueAdapter2.decryptString(""))
        ConditionalFragmentAdapter4.obj(true).nullable().toJson(writer, customScalarAdapters, value.conditionalFragmentData)
    }
}
