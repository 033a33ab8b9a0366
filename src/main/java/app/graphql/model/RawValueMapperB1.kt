/*
 * Maps a raw string to its matching RawValueTypeB1 constant, else UNKNOWN.
 */
package app.graphql.model

object RawValueMapperB1 {
    fun from(rawValue: String): RawValueTypeB1 {
        return RawValueTypeB1.values().find { it.rawValue == rawValue } ?: RawValueTypeB1.UNKNOWN
    }
}
