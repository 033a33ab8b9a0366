/*
 * Maps a raw string to its FilterMode, falling back to UNKNOWN__.
 */
package app.graphql.types

object FilterModeLookup {
    fun fromRawValue(rawValue: String): FilterMode {
        return FilterMode.values().firstOrNull { mode -> mode.value == rawValue } ?: FilterMode.UNKNOWN__
    }
}
