/*
 * Exposes SortOption's enum type and maps raw strings to options, defaulting to UNKNOWN__.
 */
package app.graphql.types

import com.apollographql.apollo3.api.EnumType

object SortOptionLookup {
    fun getType(): EnumType {
        return SortOption.type
    }

    fun fromRawValue(rawValue: String): SortOption {
        return SortOption.values().firstOrNull { option -> option.value == rawValue } ?: SortOption.UNKNOWN__
    }
}
