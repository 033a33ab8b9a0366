/*
 * Maps a raw string to its Region constant by exact match, or Region.FALLBACK when none matches;
 * getType exposes Region.type.
 */
package app.graphql.types

import com.apollographql.apollo3.api.EnumType

object RegionLookup {
  fun getType(): EnumType = Region.type

  fun fromRawValue(rawValue: String): Region = Region.values().firstOrNull { it.rawValue == rawValue } ?:
      Region.FALLBACK
}
