/*
 * Adds one element to a Compose lazy list and holds five parameter-name strings that are decoded
 * when the class loads. The companion's init fills the lateinit strings through initStrings before
 * any of them can be read, and addLazyItem leaves the rendering to the item's content lambda.
 */
package ui.lazy

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import com.apollographql.apollo3.api.Fragment
import com.netflix.depp.api.PairedCallbacks

abstract class LazyItemBuilder {
    companion object {
        lateinit var paramNameModifier: String
        lateinit var paramNameScope: String
        lateinit var paramNameItemProvider: String
        lateinit var paramNameDataSource: String
        lateinit var paramNameElement: String

        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(seed: Boolean) {
            // With true, the false pass runs first and the same five assignments then run again,
            // so both arguments leave the same values.
            if (seed) initStrings(false)
            paramNameDataSource = DecryptorSingleton.decrypt("")
            paramNameScope      = DecryptorSingleton.decrypt("")
            paramNameElement    = DecryptorSingleton.decrypt("")
            paramNameModifier   = DecryptorSingleton.decrypt("")
            paramNameItemProvider = DecryptorSingleton.decrypt("")
        }

        @JvmStatic
        @Suppress("COMPOSE_APPLIER_CALL_MISMATCH")
        fun <U : Fragment.Data, T : ElementDataSource> addLazyItem(
            itemDescriptor: ItemDescriptor<T, *, ItemSource, *>,
            itemProvider: server.elements.compose.SectionRenderer,
            dataSource: PairedCallbacks,
            elementDataSource: T,
            scope: LazyListScope,
            lazyModifier: Modifier
        ): LazyItemBase {
            // The data source object itself is the item key, so it must be unique within the list.
            // contentType groups items by class name so their compositions can be reused, and
            // render runs only when Compose composes the item.
            scope.item(
                contentType = elementDataSource::class.simpleName,
                key = elementDataSource,
                content = {
                    itemDescriptor.render(
                        itemProvider,
                        dataSource,
                        elementDataSource,
                        lazyModifier
                    )
                }
            )
            return DoneState
        }
    }
}
