/*
 * Maps a raw string to its matching RawValueTypeC9 constant, else UNKNOWN, and exposes the enum's
 * Apollo EnumType.
 */
package app.graphql.model

import com.apollographql.apollo3.api.EnumType

object RawValueMapperC9 {
    fun type(): EnumType = RawValueTypeC9.type

    fun from(rawValue: String): RawValueTypeC9 {
        return RawValueTypeC9.values().find { it.rawValue == rawValue } ?: RawValueTypeC9.UNKNOWN
    }
}
