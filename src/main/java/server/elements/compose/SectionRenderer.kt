/*
 * Turns section and element data into Compose UI by asking the resolver for an item descriptor,
 * then either delegating to it or falling back. Provide feeds a LazyListScope and returns a
 * Snapshot, while renderElement and renderFragment draw a single element directly. Both paths skip
 * null data. Provide's fallback item calls renderElement, which passes a bare Modifier on to
 * renderFragment.
 */
package server.elements.compose

import ui.lazy.DecryptorSingleton
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.apollographql.apollo3.api.Fragment
import com.netflix.depp.api.PairedCallbacks
import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import ui.fallback.FallbackElement
import ui.lazy.DoneState
import ui.lazy.ElementDataSource
import ui.lazy.ElementResolver
import ui.lazy.ItemSource
import ui.lazy.Snapshot
import app.paging.PagingUtils

/**
 * Renders section elements, either through the descriptor that the resolver finds
 * for the element's data or through the fallback element view.
 */
class SectionRenderer(resolver: ElementHandlerResolver) : ItemSource {

    /**
     * Held as the ElementResolver interface type, so only its resolve method is used here.
     */
    val resolver: ElementResolver = resolver

    companion object {
        internal lateinit var sectionContentType: String

        init {
            initStrings(false)
        }

        // Decodes the class's strings; a forced call runs the plain pass first.
        @JvmStatic
        fun initStrings(force: Boolean) {
            if (force) {
                initStrings(false)
            }
            // Assigned when the companion initializes, so it is set before Provide uses it as the
            // fallback item's content type.
            sectionContentType = DecryptorSingleton.decrypt("")
        }
    }

    @Composable
    fun renderWithState(receiver: PairedCallbacks, element: ElementDataSource, state: LazyListState) {
        PagingUtils.pagedListEffect(receiver, element, state)
    }

    @Composable
    fun renderElement(receiver: PairedCallbacks, element: ElementDataSource?) {
        renderFragment(receiver, element, Modifier)
    }

    @Composable
    fun renderFragment(receiver: PairedCallbacks, element: ElementDataSource?, modifier: Modifier) {
        // A null element renders nothing at all, not even the fallback view.
        if (element == null) return
        val descriptor = resolver.resolve<Fragment.Data, ElementDataSource>(element)
        if (descriptor != null) {
            descriptor.render(this, receiver, element, modifier)
        } else {
            FallbackElement(receiver, element.fragmentData())
        }
    }

    fun Provide(
        receiver: PairedCallbacks,
        scope: LazyListScope,
        data: ServerElementSectionData?
    ): Snapshot {
        if (data == null) {
            // Null section data adds no items and reports done at once.
            return DoneState
        }
        val descriptor = resolver.resolve<Fragment.Data, ElementDataSource>(data)
        return if (descriptor != null) {
            // When a descriptor exists, it both adds the list items and decides which Snapshot is
            // returned.
            descriptor.addToList(this, receiver, data, scope, Modifier)
        } else {
            // No descriptor: add the section as a single list item.
            scope.item(contentType = sectionContentType) {
                renderElement(receiver, data)
            }
            DoneState
        }
    }
}
