/*
 * Maps a raw string to its matching RawValueTypeBh constant, else UNKNOWN.
 */
package app.graphql.model

object RawValueMapperBh {
    fun from(rawValue: String): RawValueTypeBh {
        return RawValueTypeBh.values().find { it.rawValue == rawValue } ?: RawValueTypeBh.UNKNOWN
    }
}
