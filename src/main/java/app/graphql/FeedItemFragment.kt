package app.graphql

import com.apollographql.apollo3.api.Fragment

/**
 * Account fragment: the account's badges and its id.
 */
data class FeedItemFragment(
    val badges: List<Badge>,
    val id: String?,
) : Fragment.Data {

    data class Badge(
        val details: OptionalStringValue,
    )
}
