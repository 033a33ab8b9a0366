/*
 * Maps FragmentC2 to and from a JSON object with two required strings and an optional nested
 * object read by NullableNameOnlyAdapter. fromJson accepts the keys in any order, keeps the last
 * value for each key, and stops at the first selectName result outside 0..2. toJson writes all
 * three keys in list order and writes null for the nested key when ref is absent.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql6.FragmentC2
import app.graphql6.NamedRefData

object NamedValueAdapter2 : Adapter<FragmentC2> {
    /**
     * selectName returns a key's index in this list, so the order here must match the branches 0,
     * 1 and 2 below.
     */
    private val NAMES = listOf(StringValueAdapter2.decryptString(""), StringValueAdapter2.decryptString(""), StringValueAdapter2.decryptString(""))
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FragmentC2 {
        var firstName: String? = null
        var secondName: String? = null
        var ref: NamedRefData? = null

        while (true) {
            when (reader.selectName(NAMES)) {
                0 -> firstName = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> secondName = StringAdapter.fromJson(reader, customScalarAdapters)
                // obj() lets NullableNameOnlyAdapter read a nested object, and nullable() turns a
                // JSON null into a null ref.
                2 -> ref = NullableNameOnlyAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // firstName and secondName use !!, so if either key is missing a NullPointerException is
        // thrown; ref may stay null.
        return FragmentC2(
            firstName = firstName!!,
            secondName = secondName!!,
            ref = ref
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FragmentC2) {
            writer.name(StringValueAdapter2.decryptString(""))
            StringAdapter.toJson(writer, customScalarAdapters, value.firstName)
            writer.name(StringValueAdapter2.decryptString(""))
            StringAdapter.toJson(writer, customScalarAdapters, value.secondName)
            writer.name(StringValueAdapter2.decryptString(""))
            NullableNameOnlyAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.ref)
        }
}
