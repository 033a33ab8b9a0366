/*
 * Requests playback state for a user, profile and device as a GraphQL mutation and turns the reply
 * into a RequestKey. fetchPlayback adds a CRC32 checksum of the language to PlaybackQuery and
 * sends it. toResult then picks a status from the reply's typename: success, conflict, one of
 * several error statuses, or unexpected. Exceptions are mapped to a status, logged and returned
 * through buildResult, and the shared stateCounter decides whether the guarded blocks inside two
 * branches run.
 */
package app.graphql5

import app.zenvadex.SyncStatus
import app.prirorex.ZenvaDexHelperHolder.helper as FetchHelper
import app.graphql.types.PlainObjectTypeFifteenth
import app.graphql.types.PlayHistoryOperation
import app.graphql.types.PlaybackOperation
import app.graphql.types.ProfileOperation
import app.graphql.types.RatingOperation
import app.graphql.types.ResumeOperation
import app.graphql6.ItemRef
import app.graphql6.PlaybackQuery
import cloud.telvonor.ClientContext
import cloud.telvonor.ZenvaDexLogger
import com.netflix.mediaclient.service.user.UserAgent

/**
 * fetcher for playback related state
 *
 */
class PlaybackFetcher(
        val userId: String,
        val profileId: String?,
        val language: String,
        val deviceId: String,
        val userAgent: UserAgent,
        val clientVersion: String,
        val context: ClientContext
) {
    /**
     * The second argument to makeResponse is deviceId, so each error key here is tied to the user
     * and the device.
     */
    fun buildResult(status: SyncStatus, message: String?): RequestKey {
        return FetchHelper.makeResponse(userId, deviceId, status, null, message)
    }

    suspend fun fetchPlayback(): RequestKey {
        try {
            // The checksum is computed inside try, so a failure there is logged and returned like
            // a failed request.
            val checksum = FetchHelper.crc32Checksum(language)
            val query = PlaybackQuery(userId, profileId, language, checksum)
            // Sent as a mutation with pre-fetch marking off; clientVersion goes in the locale slot
            // and deviceId in the device model slot.
            val response = userAgent.graphQLRepository.executeMutation(query, null, markForPreFetch = false, locale = clientVersion, deviceModel = deviceId)
            return toResult(response.data?.playback)
        } catch (exception: Exception) {
            val status = FetchHelper.toSyncStatus(exception)
            FetchHelper.logError(exception.message, status, (context as ZenvaDexLogger).getUserId(), exception)
            return buildResult(status, exception.message)
        }
    }

    fun toResult(ref: ItemRef?): RequestKey {
        val result: RequestKey

        when(ref) {
            null -> result = buildResult(SyncStatus.UNEXPECTED_RESPONSE, null)
            else -> {
                result = when(ref.typename) {
                    // A PlainObjectTypeFifteenth reply is the success case, and fields holds the
                    // item's a node, which is reused below for detail.
                    PlainObjectTypeFifteenth.objectType.name -> {
                        val fields = ref.containerData?.item?.a
                        // opaque branch, never taken while stateCounter keeps its initial value
                        if (fields != null && stateCounter <= 3981) {
                            while (true) {
                                val counter = stateCounter
                                val next = counter + 78
                                if (next != 35) {
                                    if (next != 89) {
                                        continue
                                    }
                                    while (true) {
                                        stateCounter = stateCounter xor 0xbfa
                                    }
                                }
                                stateCounter = (counter + counter) % 20 xor 0x1032
                            }
                        }
                        // The name is the requested language, not a value from the reply. Because
                        // fields?.progressData is nullable before toString, a missing node gives
                        // the text "null" rather than a null detail.
                        RequestKey(
                                type = SyncStatus.SUCCESS,
                                cacheKey = userId,
                                alias = ref.containerData?.item?.a?.profileData,
                                name = language,
                                extra = null,
                                scope = deviceId,
                                detail = fields?.progressData.toString()
                        )
                    }
                    PlaybackOperation.type.name -> {
                        // A PlaybackOperation reply becomes CONFLICT but still carries the
                        // server's profileData, version and progressData, each null when any link
                        // in containerData.item.a is absent.
                        RequestKey(
                                type = SyncStatus.CONFLICT,
                                cacheKey = userId,
                                alias = ref.containerData?.item?.a?.profileData,
                                name = ref.containerData?.item?.a?.version?.value?:null,
                                extra = null,
                                scope = deviceId,
                                detail = ref.containerData?.item?.a?.progressData?.toString()
                        )
                    }
                    // Resume, rating and play-history replies each map to their own error status
                    // with no message.
                    ResumeOperation.type.name -> {
                        buildResult(SyncStatus.RESUME_ERROR, null)
                    }
                    RatingOperation.type.name -> {
                        buildResult(SyncStatus.RATING_ERROR, null)
                    }
                    PlayHistoryOperation.type.name -> {
                        buildResult(SyncStatus.PLAY_HISTORY_ERROR, null)
                    }
                    ProfileOperation.type.name -> {
                        // The validation key takes its message from nameHolder's name. It is built
                        // before the guarded block and returned after it.
                        val validationResult = buildResult(SyncStatus.VALIDATION_ERROR, ref.nameHolder?.name)
                        // opaque branch, never taken while stateCounter keeps its initial value
                        if (stateCounter <= 3981) {
                            while (true) {
                                val counter = stateCounter
                                val next = counter + 91
                                if (next != 68) {
                                    if (next != 144) {
                                        if (next != 167) {
                                            if (next != 302) {
                                                continue
                                            }
                                            while (true) {
                                                stateCounter = stateCounter % 94 * 65
                                            }
                                        }
                                        while (true) {
                                            stateCounter = ((stateCounter + counter) shr 6) xor 0x94b
                                        }
                                    }
                                    while (true) {
                                        stateCounter *= 78
                                    }
                                }
                                while (true) {
                                    stateCounter = stateCounter shr 50
                                }
                            }
                        }
                        validationResult
                    }
                    else -> {
                        // Any other typename, like a null ref, yields UNEXPECTED_RESPONSE.
                        buildResult(SyncStatus.UNEXPECTED_RESPONSE, null)
                    }
                }
            }
        }
        return result
    }

    companion object {
        @JvmField
        var stateCounter: Int = 3973 + 9

        private lateinit var userIdName: String
        private lateinit var profileIdName: String
        private lateinit var languageName: String
        private lateinit var deviceIdName: String
        private lateinit var userAgentName: String
        private lateinit var clientVersionName: String
        private lateinit var contextName: String
        private lateinit var illegalStateMessage: String

        init {
            initStatics(false)
        }
        /**
         * With b true, the false pass runs first and then the assignments repeat, so either
         * argument leaves all seven fields set.
         */
        fun initStatics(b:Boolean) {
            if (b) initStatics(false)
            userAgentName = FetchContinuation.decode("")
            languageName = FetchContinuation.decode("")
            clientVersionName = FetchContinuation.decode("")
            userIdName = FetchContinuation.decode("")
            deviceIdName = FetchContinuation.decode("")
            contextName = FetchContinuation.decode("")
            illegalStateMessage = FetchContinuation.decode("")
        }
    }
}
