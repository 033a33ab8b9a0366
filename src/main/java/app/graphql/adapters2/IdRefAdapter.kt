/*
 * Converts a FragmentSelection between JSON and objects. The first response name carries a
 * required category string that is mapped through Category.fromRawValue, and the second carries an
 * optional owner object handled by OptionalTextAdapter. Reading accepts the names in any order,
 * and writing emits both in list order.
 */
package app.graphql.adapters2

import app.graphql.types.Category
import app.graphql6.FragmentSelection
import app.graphql6.OwnerData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object IdRefAdapter : Adapter<FragmentSelection> {
    private val RESPONSE_NAMES = listOf(StringValueAdapter2.decryptString(""), StringValueAdapter2.decryptString(""))

    val version: Int = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FragmentSelection {
        var category: Category? = null
        var owner: OwnerData? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    // The category is read as a raw string first and only then turned into a
                    // Category, so the conversion rules live in Category.fromRawValue.
                    val rawValue = JsonReaderHelper.readRequiredString(
                        reader,
                        StringValueAdapter2.decryptString(""),
                        customScalarAdapters,
                        StringValueAdapter2.decryptString("")
                    )
                    category = Category.fromRawValue(rawValue)
                }
                1 -> owner = OptionalTextAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // category!! throws NullPointerException when the first name was absent; owner may
        // legitimately remain null.
        return FragmentSelection(
            category = category!!,
            owner = owner
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: FragmentSelection,
    ) {
        writer.name(StringValueAdapter2.decryptString(""))
        // Writes the raw string form, the inverse of the fromRawValue conversion used when
        // reading.
        writer.value(value.category.rawValue)

        writer.name(StringValueAdapter2.decryptString(""))
        // nullable() writes an explicit JSON null when owner is null, so the name is never left
        // without a value.
        OptionalTextAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.owner)
    }
}
