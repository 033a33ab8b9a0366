/*
 * Maps a raw string to its Level constant by exact match, or Level.FALLBACK otherwise.
 */
package app.graphql.types

object LevelLookup {
  fun fromRawValue(rawValue: String): Level = Level.values().firstOrNull { it.rawValue == rawValue } ?: Level.FALLBACK
}
