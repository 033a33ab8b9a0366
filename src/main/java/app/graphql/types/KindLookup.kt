/*
 * Maps a raw string to its Kind constant by exact match, or Kind.FALLBACK when none matches;
 * getType exposes Kind.type.
 */
package app.graphql.types

import com.apollographql.apollo3.api.EnumType

object KindLookup {
  fun getType(): EnumType = Kind.type

  fun fromRawValue(rawValue: String): Kind = Kind.values().firstOrNull { it.rawValue == rawValue } ?:
      Kind.FALLBACK
}
