/*
 * Decides when a lazy list should request another page and which GraphQL fragment still has more
 * data to fetch. pagedListEffect derives a value from the LazyListState with shouldLoadMore and
 * launches a PagingTriggerEffect keyed on that derived state. findPageInfo walks fragment data
 * depth-first and returns the first fragment whose connection reports a further page. initStrings
 * fills the typename labels through PagingTriggerEffect.decode, and findPageInfo compares them
 * with each fragment's typename.
 */
package app.paging

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalInspectionMode
import com.apollographql.apollo3.api.Fragment
import com.netflix.depp.api.PairedCallbacks
import app.graphql.ExpressionNode
import app.graphql.PagedFragment
import app.ui.sections.CursorUtils
import ui.lazy.ElementDataSource

object PagingUtils {
    var restartDataSourceParamLabel: String? = null
    var dataSourceParamLabel: String? = null
    var cursorTypename: String? = null
    var restartCallbacksParamLabel: String? = null
    var itemTypename: String? = null
    var listStateLambdaParamLabel: String? = null
    var callbacksParamLabel: String? = null
    var resultTypename: String? = null
    var listStateParamLabel: String? = null

    init {
        initStrings(false)
    }

    /**
     * Passing true runs the false path and then assigns again, so both arguments leave the fields
     * with the same values.
     */
    fun initStrings(r: Boolean) {
        if (r) initStrings(false)
        restartDataSourceParamLabel = PagingTriggerEffect.decode("")
        dataSourceParamLabel = PagingTriggerEffect.decode("")
        cursorTypename = PagingTriggerEffect.decode("")
        restartCallbacksParamLabel = PagingTriggerEffect.decode("")
        itemTypename = PagingTriggerEffect.decode("")
        listStateLambdaParamLabel = PagingTriggerEffect.decode("")
        callbacksParamLabel = PagingTriggerEffect.decode("")
        resultTypename = PagingTriggerEffect.decode("")
        listStateParamLabel = PagingTriggerEffect.decode("")
    }

    @Composable
    fun pagedListEffect(
        child: PairedCallbacks,
        element: ElementDataSource,
        node: LazyListState,
        startIndex: Int = 2,
    ) {
        // In tooling previews no effect is launched, so rendering a preview never triggers a load.
        val inspectionMode = LocalInspectionMode.current
        if (inspectionMode) return

        // Keyed only on element: a new data source rebuilds the derived state, but later changes
        // to node or startIndex are ignored because the lambda keeps the values from the first
        // composition.
        val lastIndexState = remember(element) {
            derivedStateOf {
                shouldLoadMore(node, startIndex)
            }
        }

        // Keyed on the derived state object, so the collecting coroutine restarts only when that
        // object is replaced, which happens when element changes.
        LaunchedEffect(lastIndexState) {
            PagingTriggerEffect(lastIndexState, element, child).run()
        }
    }

    // Total item count once the last visible item is within currentParentIndex of the end, else null
    fun shouldLoadMore(listState: LazyListState, currentParentIndex: Int): Int? {
        // Reading layoutInfo inside derivedStateOf makes the value recompute on layout changes,
        // but observers are notified only when the result changes.
        val layoutInfo = listState.layoutInfo
        val totalItems = layoutInfo.totalItemsCount
        val lastVisibleItem = layoutInfo.visibleItemsInfo.lastOrNull()
        val lastVisibleIndex = lastVisibleItem?.index ?: -currentParentIndex
        // With 20 items and currentParentIndex 2, a last visible index of 19 is greater than 18
        // and returns 20, while 18 returns null. With no visible items and a non-negative
        // currentParentIndex, the fallback index never passes this test.
        return if (totalItems > 0 && lastVisibleIndex > totalItems - currentParentIndex) totalItems else null
    }

    // Searches nested fragments first, then checks whether this fragment can load more
    fun findPageInfo(obj: Fragment.Data?): Fragment.Data? {
        when (obj) {
            is ExpressionNode -> {
                // Nested section content is searched first, so the deepest fragment that can page
                // wins. This node is returned only when no child matches and its own pageInfo has
                // hasNextPage.
                val subFragment = obj.connection
                if (subFragment != null) {
                    val list = subFragment.edges
                    if (list != null) {
                        for (v in list) {
                            val edge = v.node
                            val fragmentB = edge.section
                            val fragment = fragmentB?.content
                            if (fragment != null) {
                                val found = findPageInfo(fragment)
                                if (found != null) return found
                            }
                        }
                    }
                }
                val info = subFragment?.pageInfo
                return if (subFragment != null && info != null && info.hasNextPage) obj else null
            }
            is PagedFragment -> {
                when (obj.typename) {
                    resultTypename -> {
                        // If any link in this chain is null, the list is empty, and the result
                        // depends only on pageInfo below.
                        val nested = obj.primaryItems?.result?.connection?.edges ?: emptyList()
                        for (v in nested) {
                            val data = v.node
                            val fragment = data?.story
                            val found = findPageInfo(fragment)
                            if (found != null) return found
                        }
                        val sz = nested.size
                        val page = obj.primaryItems?.result?.connection
                        // total is sz + 1 only when hasNextPage is true, so the sz >= total check
                        // fails just in that case. For example, 5 edges with a next page give a
                        // total of 6, and 5 >= 6 is false, so obj is returned.
                        val total = if (page?.pageInfo?.hasNextPage == true) sz + 1 else sz
                        val flag = sz >= total
                        return if (flag) {
                            null
                        } else {
                            obj
                        }
                    }
                    cursorTypename -> {
                        val search = obj.secondaryItems?.result?.connection?.pageInfo
                        // Unlike the other branches, this one does not recurse into children and
                        // leaves the decision to CursorUtils.hasMore.
                        val flag = CursorUtils.hasMore(search)
                        return if (flag) {
                            obj
                        } else {
                            null
                        }
                    }
                    itemTypename -> {
                        // Follows the same search-then-check pattern as the result branch, but
                        // over tertiaryItems.item.
                        val container = obj.tertiaryItems
                        val item = container?.item
                        val nested = item?.connection?.edges ?: emptyList()
                        for (v in nested) {
                            val data = v.node
                            val fragment = data?.story
                            val found = findPageInfo(fragment)
                            if (found != null) return found
                        }
                        val sz = nested.size
                        val itemPage = obj.tertiaryItems?.item
                        val total = if (itemPage?.connection?.pageInfo?.hasNextPage == true) sz + 1 else sz
                        val flag = sz >= total
                        return if (flag) {
                            null
                        } else {
                            obj
                        }
                    }
                    else -> return null
                }
            }
            else -> return null
        }
    }
}
