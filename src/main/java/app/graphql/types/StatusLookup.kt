/*
 * Maps a raw string to its Status2 constant by exact match, or Status2.FALLBACK otherwise.
 */
package app.graphql.types

object StatusLookup {
  fun fromRawValue(rawValue: String): Status2 = Status2.values().firstOrNull { it.rawValue == rawValue } ?:
      Status2.FALLBACK
}
