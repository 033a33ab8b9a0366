package app.graphql

import com.apollographql.apollo3.api.Fragment

/**
 * Achievement fragment: its id, the player's status part and the description part.
 */
data class ContentDetails(
    val title: String,
    val author: Author,
    val details: Details?,
) : Fragment.Data {

    data class Author(
        val __typename: String,
        val authorFields: AuthorFields,
    )

    data class AuthorFields(
        val __typename: String,
        val readStatus: InfoRequest?,
        val optInStatus: OptIn?,
    )

    data class OptIn(
        val isOptedIn: Boolean,
    )

    data class Details(
        val __typename: String,
        val detailFields: DetailFields?,
    )

    data class DetailFields(
        val title: String?,
        val progressMode: String?,
        val targetedProgress: String?,
        val earnedIconUri: Any?,
        val unEarnedIconUri: Any?,
        val timestamp: Any?,
        val points: Int?,
    )
}
