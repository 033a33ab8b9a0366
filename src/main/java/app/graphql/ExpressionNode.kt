package app.graphql

import com.apollographql.apollo3.api.Fragment

/** A server-driven page: its tracking and the connection of its sections. */
data class ExpressionNode(
    val info: Info,
    val connection: Connection?,
) : Fragment.Data {

    data class Info(
        val tracking: Tracking?,
    )

    data class Tracking(
        val requestId: String?,
    )

    data class Connection(
        val edges: List<Edge>?,
        val pageInfo: PageInfo?,
    )

    data class PageInfo(
        val endCursor: String?,
        val hasNextPage: Boolean,
    )

    data class Edge(
        val node: Node,
    )

    /** One section of the page and how it is tracked. */
    data class Node(
        val trackId: String,
        val requestId: String,
        val section: Section?,
    )

    data class Section(
        val content: PagedFragment?,
    )
}
