/*
 * Maps a raw string to its Channel constant by exact match, or Channel.FALLBACK otherwise.
 */
package app.graphql.types

object ChannelLookup {
  fun fromRawValue(rawValue: String): Channel = Channel.values().firstOrNull { it.rawValue == rawValue } ?:
      Channel.FALLBACK
}
