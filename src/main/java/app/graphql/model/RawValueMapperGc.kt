/*
 * Maps a raw string to its matching RawValueTypeGc constant, else UNKNOWN, and exposes the enum's
 * Apollo EnumType.
 */
package app.graphql.model

import com.apollographql.apollo3.api.EnumType

object RawValueMapperGc {
    fun type(): EnumType = RawValueTypeGc.type

    fun from(rawValue: String): RawValueTypeGc {
        return RawValueTypeGc.values().find { it.rawValue == rawValue } ?: RawValueTypeGc.UNKNOWN
    }
}
