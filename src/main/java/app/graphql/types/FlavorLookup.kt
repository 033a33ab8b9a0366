/*
 * Maps a raw string to its Flavor constant by exact match, or Flavor.FALLBACK otherwise.
 */
package app.graphql.types

object FlavorLookup {
  fun fromRawValue(rawValue: String): Flavor = Flavor.values().firstOrNull { it.rawValue == rawValue } ?:
      Flavor.FALLBACK
}
