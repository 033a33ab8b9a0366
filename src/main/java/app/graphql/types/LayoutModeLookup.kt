/*
 * Maps a raw string to its LayoutMode, falling back to UNKNOWN__.
 */
package app.graphql.types

object LayoutModeLookup {
    fun fromRawValue(rawValue: String): LayoutMode {
        return LayoutMode.values().firstOrNull { mode -> mode.value == rawValue } ?: LayoutMode.UNKNOWN__
    }
}
