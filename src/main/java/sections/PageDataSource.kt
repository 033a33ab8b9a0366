package sections

import app.graphql.ExpressionNode
import com.apollographql.apollo3.api.Fragment
import ui.lazy.ElementDataSource

/** A server-driven page: the page fragment its sections come from (the element that the page list draws). */
interface PageDataSource : ElementDataSource {
    val pageData: ExpressionNode

    override val data: Fragment.Data
        get() = pageData
}
