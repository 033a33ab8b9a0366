/*
 * Maps the data of NgpLoginConfigurationQuery to and from JSON: a nullable configuration object
 * parsed by MultiFieldResultAdapter and a nullable list of country objects parsed by
 * NullableItemAdapter2. Both fields are optional, so an absent or null field leaves the matching
 * property null. FIELD_NAMES is indexed in the same order as the when branches in fromJson and the
 * writes in toJson.
 */
package app.graphql.adapters2

import app.graphql6.CountryInfo
import app.graphql6.LoginConfig
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery

object LoginConfigurationQueryDataAdapter : Adapter<NgpLoginConfigurationQuery.Data> {
    private val FIELD_NAMES = listOf(StringValueAdapter2.decryptString(""), StringValueAdapter2.decryptString(""))
    const val VERSION = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLoginConfigurationQuery.Data {
        var configuration: LoginConfig? = null
        var countries: List<CountryInfo>? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> configuration = MultiFieldResultAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                // list() reads a JSON array and applies the obj() country adapter to each element.
                // nullable() sits outside list(), so the whole list may be null, but the elements
                // are not wrapped in nullable(). An empty array gives an empty list, not null.
                1 -> countries = NullableItemAdapter2.obj().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return NgpLoginConfigurationQuery.Data(
            configuration = configuration,
            countries = countries
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLoginConfigurationQuery.Data) {
        writer.name(StringValueAdapter2.decryptString(""))
        MultiFieldResultAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.configuration)
        writer.name(StringValueAdapter2.decryptString(""))
        NullableItemAdapter2.obj().list().nullable().toJson(writer, customScalarAdapters, value.countries)
    }
}
