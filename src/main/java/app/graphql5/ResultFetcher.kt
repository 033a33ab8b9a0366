/*
 * Runs a GraphQL mutation built from the host URL and platform and turns its answer into a
 * RequestKey. fetchProfile sends the request through the user agent's GraphQL repository, passing
 * width as the device model, and hands the payload to resultFromData, which branches on its
 * typename. Any Exception is converted to a SyncStatus, logged with the reporter's user id, and
 * returned as a failure RequestKey through getResult. Callers therefore receive a result rather
 * than an exception.
 */
package app.graphql5

import app.zenvadex.SyncStatus
import app.prirorex.ZenvaDexHelperHolder
import app.graphql.types.ListOperation
import app.graphql.types.ObjectSchemaType10
import app.graphql.types.PlaybackOperation
import app.graphql.types.ProfileOperation
import app.graphql6.MultiConditionalData
import app.graphql6.ObjAdapter
import cloud.telvonor.ClientContext
import cloud.telvonor.ZenvaDexLogger
import com.netflix.mediaclient.service.user.UserAgent

class ResultFetcher(
    val hostUrl: String,
    val platform: String?,
    val width: String,
    val userAgent: UserAgent,
    val shape: String,
    val reporter: ClientContext,
) {
    suspend fun fetchProfile(): RequestKey {
        return try {
            val mutation = ObjAdapter(hostUrl, platform)
            val response =
                (userAgent.graphQLRepository).executeMutation(mutation, null, shape, deviceModel = width)
            val data = response.data
            // A response with no data reaches resultFromData as null and becomes
            // UNEXPECTED_RESPONSE.
            resultFromData(if (data == null) null else data.multiConditionalData)
        } catch (e: Exception) {
            val status: SyncStatus = ZenvaDexHelperHolder.toSyncStatus(e)
            ZenvaDexHelperHolder.helper
                .logError(e.message, status, (reporter as ZenvaDexLogger).getUserId(), e)
            getResult(
                status,
                e.message
            )
        }
    }

    /**
     * Failure results come from the shared helper's makeResponse, using hostUrl and width with
     * null for the fourth argument.
     */
    fun getResult(status: SyncStatus, message: String?): RequestKey {
        return ZenvaDexHelperHolder.helper
            .makeResponse(hostUrl, width, status, null, message)
    }

    fun resultFromData(data: MultiConditionalData?): RequestKey {
        if (data == null) {
            return getResult(SyncStatus.UNEXPECTED_RESPONSE, null)
        }
        val typeName = data.typename
        // Type names are compared against each generated type's typeInfo name. A name matching
        // none of the four known types yields UNEXPECTED_RESPONSE.
        return if (typeName == ObjectSchemaType10.Companion.typeInfo().name) {
            // Success uses the nested label as cacheKey, falling back to hostUrl when the label or
            // its parent is null, and uses the nested id as name.
            RequestKey(
                SyncStatus.SUCCESS,
                data.second?.label ?: hostUrl,
                data.second?.id,
                null, null, width, null
            )
        } else if (typeName == PlaybackOperation.Companion.typeInfo().name) {
            // A conflict keeps hostUrl as the key and copies the nested fragment's id, image URL
            // and value text. Any null link in that chain leaves the matching field null.
            RequestKey(
                SyncStatus.CONFLICT, hostUrl,
                data.first?.holder?.fragment?.id,
                data.first?.holder?.fragment?.image?.url,
                null, width,
                data.first?.holder?.fragment?.value?.toString()
            )
        } else if (typeName == ListOperation.Companion.typeInfo().name) {
            getResult(SyncStatus.NO_DATA, null)
        } else if (typeName == ProfileOperation.Companion.typeInfo().name) {
            // FAILED carries the payload's text as the message, or null when it is absent.
            getResult(
                SyncStatus.FAILED,
                data.text?.text
            )
        } else {
            getResult(
                SyncStatus.UNEXPECTED_RESPONSE, null
            )
        }
    }
}
