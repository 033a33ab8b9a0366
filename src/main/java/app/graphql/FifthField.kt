package app.graphql

import com.apollographql.apollo3.api.Fragment

/** The fifth fragment of the game detail record; the record's readers take no field of it. */
class FifthField : Fragment.Data {
    override fun equals(other: Any?): Boolean = other is FifthField

    override fun hashCode(): Int = 0
}
