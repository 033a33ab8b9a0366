/*
 * Maps a raw string to its matching RawValueTypeG4 constant, else UNKNOWN.
 */
package app.graphql.model

object RawValueMapperG4 {
    fun from(rawValue: String): RawValueTypeG4 {
        return RawValueTypeG4.values().find { it.rawValue == rawValue } ?: RawValueTypeG4.UNKNOWN
    }
}
