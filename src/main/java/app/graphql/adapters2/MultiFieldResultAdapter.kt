/*
 * Converts between JSON and LoginConfig, a record of one required string and three optional nested
 * objects. fromJson dispatches on the index that selectName returns, using the order of NAMES to
 * pick the adapter for each value. It stops at the first result that is not 0 to 3.
 * writeMultiFieldResult writes all four fields in that same order, and writes null for absent
 * nested objects rather than leaving them out.
 */
package app.graphql.adapters2

import app.graphql6.LoginConfig
import app.graphql6.NamedCount
import app.graphql6.NullableFields
import app.graphql6.PagingInfo
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object MultiFieldResultAdapter : Adapter<LoginConfig> {

    /**
     * Positions in this list are the indices matched in fromJson: 0 key, 1 named count, 2 nullable
     * fields, 3 paging info.
     */
    private val NAMES = listOf(StringValueAdapter2.decryptString(""), StringValueAdapter2.decryptString(""), StringValueAdapter2.decryptString(""), StringValueAdapter2.decryptString(""))
    const val VERSION = 8
    var checksumSeed: Int = 7369

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoginConfig {
        var key: String? = null
        var namedCount: NamedCount? = null
        var nullableFields: NullableFields? = null
        var pagingInfo: PagingInfo? = null
        while (true) {
            when (reader.selectName(NAMES)) {
                0 -> { key = StringAdapter.fromJson(reader, customScalarAdapters); continue }
                1 -> {
                    // Through nullable(), a JSON null here gives a null namedCount rather than a
                    // failure.
                    namedCount = NamedCountAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    if (checksumSeed xor 0x1cc9 != 0) {
                        while (checksumSeed + 78 != 29) {}
                        while (true) checksumSeed = checksumSeed % 72 * 18
                    }
                }
                2 -> nullableFields = NullableFieldsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                // Paging info is optional in the same way: JSON null or an absent field leaves
                // pagingInfo null.
                3 -> pagingInfo = PagingInfoAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Only key is checked: a missing key throws NullPointerException, while the three nested
        // values may stay null.
        return LoginConfig(key!!, namedCount, nullableFields, pagingInfo)
    }

    fun writeMultiFieldResult(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoginConfig) {
        writer.name(StringValueAdapter2.decryptString("")); StringAdapter.toJson(writer, customScalarAdapters, value.key)
        writer.name(StringValueAdapter2.decryptString("")); NamedCountAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.recaptchaConfig)
        writer.name(StringValueAdapter2.decryptString("")); NullableFieldsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.nullableFields)
        writer.name(StringValueAdapter2.decryptString("")); PagingInfoAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.pagingInfo)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoginConfig) = writeMultiFieldResult(writer, customScalarAdapters, value)
}
