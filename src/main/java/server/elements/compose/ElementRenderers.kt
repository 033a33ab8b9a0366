package server.elements.compose

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.element.render.ServerElementRenderer
import app.ui.lazylist.PageListRenderer
import com.netflix.depp.api.PairedCallbacks
import sections.PageDataSource
import ui.lazy.ElementDataSource
import ui.lazy.ItemDescriptor
import ui.lazy.ItemSource
import ui.lazy.LazyItemBase

/** The descriptors that [ElementHandlerResolver] hands out, one per fragment kind, made on first use. */
@Suppress("UNCHECKED_CAST")
object ElementRenderers {
    /** Pages (built on an expression node): drawn by the page list renderer. */
    val expressionNodeRenderer: Lazy<ItemDescriptor<ElementDataSource, ElementDataSource, ItemSource, LazyItemBase>> = lazy {
        object : ItemDescriptor<ElementDataSource, ElementDataSource, ItemSource, LazyItemBase> {
            private val pages = PageListRenderer()

            @Composable
            override fun render(context: ItemSource, callbacks: PairedCallbacks, element: ElementDataSource, modifier: Modifier) {
                pages.renderElement(context as SectionRenderer, callbacks, element as PageDataSource, modifier)
            }

            override fun addToList(
                context: SectionRenderer,
                callbacks: PairedCallbacks,
                data: ElementDataSource,
                scope: LazyListScope,
                modifier: Modifier.Companion,
            ): LazyItemBase = pages.resolveSectionState(context, callbacks, data as PageDataSource, scope, modifier)
        }
    }

    /** Sections (built on a paged fragment). */
    val pagedFragmentRenderer: Lazy<ItemDescriptor<ElementDataSource, ElementDataSource, ItemSource, LazyItemBase>> = lazy {
        app.ui.sections.SectionRenderer() as ItemDescriptor<ElementDataSource, ElementDataSource, ItemSource, LazyItemBase>
    }

    /** Entities of a section (built on a story). */
    val storyRenderer: Lazy<ItemDescriptor<ElementDataSource, ElementDataSource, ItemSource, LazyItemBase>> = lazy {
        ServerElementRenderer() as ItemDescriptor<ElementDataSource, ElementDataSource, ItemSource, LazyItemBase>
    }
}
