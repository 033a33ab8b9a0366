package app.graphql

import com.apollographql.apollo3.api.Fragment

/**
 * Leaderboard entries fragment: the page info and the entry edges, read by [ItemListAdapter].
 */
data class FragmentData(
    val pageInfo: PageInfo,
    val items: List<Item>,
) : Fragment.Data {

    data class PageInfo(
        val __typename: String,
        val pageInfoFragment: PageInfoFragment,
    )

    data class PageInfoFragment(
        val startCursor: String?,
        val endCursor: String?,
        val hasNextPage: Boolean,
        val hasPreviousPage: Boolean,
    )

    data class Item(
        val node: Node,
    )

    data class Node(
        val typename: String,
        val leaderboardEntry: ExtraData,
    )
}
