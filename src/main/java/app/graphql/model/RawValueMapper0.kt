/*
 * Maps a raw string to its matching RawValueType0 constant, else UNKNOWN.
 */
package app.graphql.model

object RawValueMapper0 {
    fun from(rawValue: String): RawValueType0 {
        return RawValueType0.values().find { it.rawValue == rawValue } ?: RawValueType0.UNKNOWN
    }
}
