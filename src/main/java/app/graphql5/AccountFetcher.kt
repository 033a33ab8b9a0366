/*
 * Runs the account progress query for one user through the user agent's GraphQL repository and
 * turns the reply into a RequestKey. fetchAccount sends AccountQuery with the stored locale and
 * hands the progress node to toResult, which picks a SyncStatus from the node's typename. Every
 * non-success key comes from buildResult. A failed query is mapped to a status, logged and
 * returned as an error key instead of being thrown.
 */
package app.graphql5

import app.zenvadex.SyncStatus
import app.prirorex.ZenvaDexHelperHolder.helper as FetchHelper
import app.graphql.types.AccountOperation
import app.graphql.types.ListOperation
import app.graphql.types.ProfileOperation
import app.graphql6.AccountQuery
import app.graphql6.NgpProgress
import cloud.telvonor.ClientContext
import cloud.telvonor.ZenvaDexLogger
import com.netflix.mediaclient.service.user.UserAgent

/**
 * fetcher for account
 *
 */
class AccountFetcher(
        val userId: String,
        val userAgent: UserAgent,
        val locale: String,
        val context: ClientContext
) {
    /**
     * Builds a key for userId and locale, with null in makeResponse's fourth argument; only status
     * and message vary between calls.
     */
    fun buildResult(status: SyncStatus, message: String?): RequestKey {
        return FetchHelper.makeResponse(userId, locale, status, null, message)
    }

    suspend fun fetchAccount(): RequestKey {
        val query = AccountQuery(userId)
        try {
            val response = userAgent.graphQLRepository.executeQuery(query, locale = locale)
            return toResult(response.data?.progress)
        } catch (exception: Exception) {
            val status = FetchHelper.toSyncStatus(exception)
            // The context must also implement ZenvaDexLogger, because this cast runs inside the
            // catch block and a failed cast would escape fetchAccount.
            FetchHelper.logError(exception.message, status, (context as ZenvaDexLogger).getUserId(), exception)
            return buildResult(status, exception.message)
        }
    }

    fun toResult(progress: NgpProgress?): RequestKey {
        var result: RequestKey
        when (progress) {
            null -> {
                result = buildResult(SyncStatus.UNEXPECTED_RESPONSE, null)
            }
            else -> {
                // AccountOperation is the only success. ListOperation and ProfileOperation map to
                // their own error statuses, and any other name, like a null progress, gives
                // UNEXPECTED_RESPONSE.
                result = when(progress.typename) {
                    AccountOperation.type.name -> {
                        // Each field walks slot, currentSnapshot and fragment with safe calls, so
                        // a reply missing any link is still SUCCESS but has null alias, name or
                        // detail.
                        RequestKey(
                                type = SyncStatus.SUCCESS,
                                cacheKey = userId,
                                alias = progress.slot?.currentSnapshot?.fragment?.profileData,
                                name = progress.slot?.currentSnapshot?.fragment?.version?.value?:null,
                                extra = null,
                                scope = locale,
                                detail = progress.slot?.currentSnapshot?.fragment?.progressData?.toString()
                        )
                    }
                    ListOperation.type.name -> {
                        buildResult(SyncStatus.LIST_ERROR, null)
                    }
                    ProfileOperation.type.name -> {
                        // This is the only error here that carries a message, the server's
                        // validationError description, which may be null.
                        buildResult(SyncStatus.VALIDATION_ERROR, progress.validationError?.description)
                    }
                    else -> {
                        buildResult(SyncStatus.UNEXPECTED_RESPONSE, null)
                    }
                }
            }
        }

        return result
    }

    companion object {
        private lateinit var userIdName: String
        private lateinit var userAgentName: String
        private lateinit var localeName: String
        private lateinit var contextName: String
        private lateinit var illegalStateMessage: String

        init {
            initStatics(false)
        }
        /**
         * With b true, the false pass runs first and then every field is assigned again, so either
         * argument leaves all five fields set.
         */
        fun initStatics(b:Boolean) {
            if (b) initStatics(false)
            contextName = FetchContinuation.decode("")
            userIdName = FetchContinuation.decode("")
            localeName = FetchContinuation.decode("")
            userAgentName = FetchContinuation.decode("")
            illegalStateMessage = FetchContinuation.decode("")
        }
    }
}
