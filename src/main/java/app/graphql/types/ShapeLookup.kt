/*
 * Maps a raw string to its Shape constant by exact match, or Shape.FALLBACK otherwise.
 */
package app.graphql.types

object ShapeLookup {
  fun fromRawValue(rawValue: String): Shape = Shape.values().firstOrNull { it.rawValue == rawValue } ?:
      Shape.FALLBACK
}
