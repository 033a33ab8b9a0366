/*
 * Maps a raw string to its Category constant by exact match, or Category.FALLBACK when none
 * matches; getType exposes Category.type.
 */
package app.graphql.types

import com.apollographql.apollo3.api.EnumType

object CategoryLookup {
  fun getType(): EnumType = Category.type

  fun fromRawValue(rawValue: String): Category = Category.values().firstOrNull { it.rawValue == rawValue } ?:
      Category.FALLBACK
}
