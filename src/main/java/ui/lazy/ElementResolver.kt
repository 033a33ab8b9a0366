package ui.lazy

import com.apollographql.apollo3.api.Fragment

/** Finds the descriptor that draws an element, or null when none does. */
interface ElementResolver {
    fun <T : Fragment.Data, U : ElementDataSource> resolve(
        entity: ElementDataSource
    ): ItemDescriptor<ElementDataSource, ElementDataSource, ItemSource, LazyItemBase>?
}
