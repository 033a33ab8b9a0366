/*
 * Maps a raw string to its Action constant by exact match, or Action.FALLBACK when none matches;
 * getType exposes Action.type.
 */
package app.graphql.types

import com.apollographql.apollo3.api.EnumType

object VariantLookup {
  fun getType(): EnumType = Action.type

  fun fromRawValue(rawValue: String): Action = Action.values().firstOrNull { it.rawValue == rawValue } ?:
      Action.FALLBACK
}
