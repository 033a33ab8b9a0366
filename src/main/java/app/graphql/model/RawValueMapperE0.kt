/*
 * Maps a raw string to its matching RawValueTypeE0 constant, else UNKNOWN.
 */
package app.graphql.model

object RawValueMapperE0 {
    fun from(rawValue: String): RawValueTypeE0 {
        return RawValueTypeE0.values().find { it.rawValue == rawValue } ?: RawValueTypeE0.UNKNOWN
    }
}
