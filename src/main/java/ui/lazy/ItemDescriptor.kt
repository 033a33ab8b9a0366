package ui.lazy

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.netflix.depp.api.PairedCallbacks
import server.elements.compose.SectionRenderer

/**
 * Draws one kind of server-driven element ([E]) and adds one kind of section ([S]) to a lazy list.
 */
interface ItemDescriptor<E : ElementDataSource, S : ElementDataSource, C : ItemSource, R : LazyItemBase> {
    @Composable
    fun render(context: C, callbacks: PairedCallbacks, element: E, modifier: Modifier)

    fun addToList(
        context: SectionRenderer,
        callbacks: PairedCallbacks,
        data: S,
        scope: LazyListScope,
        modifier: Modifier.Companion,
    ): R
}
