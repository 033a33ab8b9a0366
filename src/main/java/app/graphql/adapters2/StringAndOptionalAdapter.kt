/*
 * Converts between JSON and OptionalChild, a required name with optional OptionalDetails. fromJson
 * assigns each value by its index in NAMES, so the order of fields in the input does not matter.
 * writeStringAndOptional emits the name first and the details second.
 */
package app.graphql.adapters2

import app.graphql6.OptionalChild
import app.graphql6.OptionalDetails
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/** Adapter for OptionalChild */
object StringAndOptionalAdapter : Adapter<OptionalChild> {

    private val NAMES = listOf(StringValueAdapter2.decryptString(""), StringValueAdapter2.decryptString(""))
    const val VERSION = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OptionalChild {
        var name: String? = null
        var details: OptionalDetails? = null
        while (true) {
            when (reader.selectName(NAMES)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                // Details are buffered with obj(true) and decoded by SingleFragmentAdapter, and
                // through nullable() a JSON null yields null.
                1 -> details = SingleFragmentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Only name is required: a missing name throws NullPointerException from !!, while missing
        // details stay null.
        return OptionalChild(name!!, details)
    }

    fun writeStringAndOptional(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OptionalChild) {
        writer.name(StringValueAdapter2.decryptString("")); StringAdapter.toJson(writer, customScalarAdapters, value.name)
        // Null details are written as an explicit JSON null, so the field is always present in the
        // output.
        writer.name(StringValueAdapter2.decryptString("")); SingleFragmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.details)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OptionalChild) = writeStringAndOptional(writer, customScalarAdapters, value)
}
