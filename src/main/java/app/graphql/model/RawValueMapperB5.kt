/*
 * Maps a raw string to its matching RawValueTypeB5 constant, else UNKNOWN, and exposes the enum's
 * Apollo EnumType.
 */
package app.graphql.model

import com.apollographql.apollo3.api.EnumType

object RawValueMapperB5 {
    fun type(): EnumType = RawValueTypeB5.type

    fun from(rawValue: String): RawValueTypeB5 {
        return RawValueTypeB5.values().find { it.rawValue == rawValue } ?: RawValueTypeB5.UNKNOWN
    }
}
