/*
 * Fetches the strings of one list through the user agent's GraphQL repository and wraps them in a
 * FetchResult. fetchList runs ListQuery, passing listId as the query's locale argument, and the
 * static toResult converts the returned items. On any exception the helper maps it to a status and
 * logs it, and the result holds that status with no items.
 */
package app.graphql5

import app.zenvadex.SyncStatus
import app.prirorex.ZenvaDexHelperHolder.helper as FetchHelper
import app.graphql6.ListItem
import app.graphql6.ListQuery
import cloud.telvonor.ClientContext
import cloud.telvonor.ZenvaDexLogger
import com.netflix.mediaclient.service.user.UserAgent

/**
 * fetcher for list
 *
 */
class ListFetcher(
        val userAgent: UserAgent,
        val listId: String,
        val context: ClientContext
) {
    suspend fun fetchList(): FetchResult {
        val query = ListQuery()

        try {
            val response = userAgent.graphQLRepository.executeQuery(query, locale = listId)
            return toResult(response.data?.items)
        } catch (exception: Exception) {
            val status = FetchHelper.toSyncStatus(exception)
            FetchHelper.logError(exception.message, status, (context as ZenvaDexLogger).getUserId(), exception)
            return FetchResult(status, emptyList())
        }
    }

    companion object {
        private lateinit var userAgentName: String
        private lateinit var listIdName: String
        private lateinit var contextName: String
        private lateinit var illegalStateMessage: String

        init {
            initStatics(false)
        }
        fun initStatics(b:Boolean) {
            if (b) initStatics(false)
            contextName = FetchContinuation.decode("")
            userAgentName = FetchContinuation.decode("")
            illegalStateMessage = FetchContinuation.decode("")
            listIdName = FetchContinuation.decode("")
        }
        /**
         * A null item list means an unexpected reply, while a present list, even an empty one, is
         * SUCCESS. For example, two items give two strings, each item's obj.value, in the same
         * order.
         */
        @JvmStatic
        fun toResult(list: List<ListItem>?): FetchResult {
            return when(list) {
                null -> FetchResult(SyncStatus.UNEXPECTED_RESPONSE, emptyList())
                else -> FetchResult(SyncStatus.SUCCESS, list.map { it.obj.value })
            }
        }
    }
}
