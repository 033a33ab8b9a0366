/*
 * Maps a raw string to its matching RawValueTypeG0 constant, else UNKNOWN.
 */
package app.graphql.model

object RawValueMapperG0 {
    fun from(rawValue: String): RawValueTypeG0 {
        return RawValueTypeG0.values().find { it.rawValue == rawValue } ?: RawValueTypeG0.UNKNOWN
    }
}
