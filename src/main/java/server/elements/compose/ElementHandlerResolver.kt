/*
 * Maps an element's fragment data to the shared item descriptor that renders it. It checks the
 * data's runtime type against three fragment kinds in order and returns null for any other kind,
 * so callers can choose their own fallback.
 */
package server.elements.compose

import app.graphql.ExpressionNode
import app.graphql.PagedFragment
import app.graphql.Story
import com.apollographql.apollo3.api.Fragment
import ui.lazy.ElementDataSource
import ui.lazy.ElementResolver
import ui.lazy.ItemDescriptor

class ElementHandlerResolver : ElementResolver {

    // Picks the item descriptor for the element's fragment type; null when none handles it.
    override fun <T : Fragment.Data, U : ElementDataSource> resolve(entity: ElementDataSource): ItemDescriptor<ElementDataSource, ElementDataSource, ui.lazy.ItemSource, ui.lazy.LazyItemBase>? {
        return when (entity.fragmentData()) {
            is ExpressionNode -> ElementRenderers.expressionNodeRenderer.value
            is PagedFragment -> ElementRenderers.pagedFragmentRenderer.value
            is Story -> ElementRenderers.storyRenderer.value
            else -> null
        }
    }
}
