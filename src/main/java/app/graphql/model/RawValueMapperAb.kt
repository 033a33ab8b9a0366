/*
 * Maps a raw string to its matching RawValueTypeAb constant, else UNKNOWN, and exposes the enum's
 * Apollo EnumType.
 */
package app.graphql.model

import com.apollographql.apollo3.api.EnumType

object RawValueMapperAb {
    fun type(): EnumType = RawValueTypeAb.type

    fun from(rawValue: String): RawValueTypeAb {
        return RawValueTypeAb.values().find { it.rawValue == rawValue } ?: RawValueTypeAb.UNKNOWN
    }
}
