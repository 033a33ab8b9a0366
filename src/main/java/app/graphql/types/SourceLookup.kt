/*
 * Maps a raw string to its Source constant by exact match, or Source.FALLBACK otherwise.
 */
package app.graphql.types

object SourceLookup {
  fun fromRawValue(rawValue: String): Source = Source.values().firstOrNull { it.rawValue == rawValue } ?:
      Source.FALLBACK
}
