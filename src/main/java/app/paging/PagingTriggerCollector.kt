package app.paging

import com.netflix.depp.api.PairedCallbacks
import kotlinx.coroutines.flow.FlowCollector
import ui.lazy.ElementDataSource

/**
 * Gets the list's item count each time the end of the list comes into view, and asks the callbacks
 * for more of [dataSource] when its fragment still has a further page.
 */
internal class PagingTriggerCollector(
    private val dataSource: ElementDataSource,
    private val loader: PairedCallbacks,
) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        if (value != null && PagingUtils.findPageInfo(dataSource.fragmentData()) != null) {
            loader.combiner(dataSource, value)
        }
    }
}
