/*
 * Maps a raw string to its matching RawValueTypeG9 constant, else UNKNOWN.
 */
package app.graphql.model

object RawValueMapperG9 {
    fun from(rawValue: String): RawValueTypeG9 {
        return RawValueTypeG9.values().find { it.rawValue == rawValue } ?: RawValueTypeG9.UNKNOWN
    }
}
