/*
 * Maps a raw string to its matching RawValueTypeFo constant, else UNKNOWN.
 */
package app.graphql.model

object RawValueMapperFo {
    fun from(rawValue: String): RawValueTypeFo {
        return RawValueTypeFo.values().find { it.rawValue == rawValue } ?: RawValueTypeFo.UNKNOWN
    }
}
