/*
 * Maps a raw string to its Stage constant by exact match, or Stage.FALLBACK otherwise.
 */
package app.graphql.types

object StageLookup {
  fun fromRawValue(rawValue: String): Stage = Stage.values().firstOrNull { it.rawValue == rawValue } ?:
      Stage.FALLBACK
}
