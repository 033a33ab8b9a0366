package app.ui.sections

import app.graphql.ExpressionNode

/** Reads the paging cursors of server-driven sections. */
object CursorUtils {
    /** Whether a further page follows the one that [pageInfo] describes. */
    fun hasMore(pageInfo: ExpressionNode.PageInfo?): Boolean =
        pageInfo != null && pageInfo.hasNextPage && pageInfo.endCursor != null
}
