/*
 * Maps a raw string to its Phase constant by exact match, or Phase.FALLBACK otherwise.
 */
package app.graphql.types

object PhaseLookup {
  fun fromRawValue(rawValue: String): Phase = Phase.values().firstOrNull { it.rawValue == rawValue } ?:
      Phase.FALLBACK
}
