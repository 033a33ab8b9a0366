/*
 * Tops up a user's stored handles. Under the manager's mutex it counts the eligible profiles and
 * compares that count with the handles already stored. It then fetches at most two new sessions
 * and stores any handle each one returns. Eligible profiles belong to a logged-in user whose
 * current profile is activated, are not kids profiles, and have no full handle. Each fetch uses a
 * fresh random UUID as its session id, and its result is logged through the manager before any
 * handle is stored.
 */
package app.autohandle

import app.identity.FlagsFetcher
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import java.util.UUID
import kotlinx.coroutines.sync.withLock

/**
 * Creates new profile sessions for the auto handle flow.
 */
class ProfileSessionCreator(
    private val repository: AutoHandleManager,
    private val userAgent: UserAgent,
    private val requestedHandle: String
) {
    suspend fun run() {
        repository.mutex.withLock {
            // Inserted guard: loops forever once guardCounter has been lowered below 6866.
            if (guardCounter <= 6865) {
                while (true) {
                    val counter = guardCounter
                    if (counter + 78 != 26) {
                        continue
                    }
                    guardCounter = counter shr 110 xor 0x5fc
                }
            }
            val userAgent = this.userAgent
            val requestedHandle = this.requestedHandle
            // Without a logged-in user and an activated current profile the list is null, which
            // makes profileCount 0 below.
            val userProfiles = if (userAgent.isUserLoggedIn() && userAgent.isCurrentProfileActivated)
                userAgent.getAllProfiles()
            else
                null

            val profileCount = userProfiles?.count { !it.isKidsProfile && it.fullHandle == null } ?: 0
            val storedHandleCount = AutoHandleManager.countStoredHandles(repository)
            // The shortfall is capped at 2 and becomes null when it is not positive. For example,
            // 5 eligible profiles and 1 stored handle give min(4,2) = 2. One profile and 3 stored
            // handles give -2, so the result is null and nothing is created.
            var create = (profileCount - storedHandleCount)
                .coerceAtMost(2)
                .takeIf { it > 0 }
            // Two sessions are forced only when the requested handle equals kidsHandle, no
            // eligible profile exists, and nothing else would be created.
            if (requestedHandle == kidsHandle && create == null && profileCount == 0) {
                create = 2
            }

            Log.debug(logTag, summaryPrefix + requestedHandle + countSeparator + profileCount +
                    existingSeparator + storedHandleCount + numberSuffix + create)
            create?.let {
                repeat(it) { index ->
                    val profileSessionId = UUID.randomUUID().toString()
                    val fetchAction = FlagsFetcher(userAgent, true, profileSessionId)
                    val result = fetchAction.fetchStatus()
                    Log.debug(logTag, createdPrefix + requestedHandle + indexPrefix + index + sessionSuffix + result)
                    AutoHandleManager.logFetchResult(repository, result, true, profileSessionId)
                    // A result without a handle is still logged but stores nothing, so fewer
                    // handles than create may be added.
                    result.handle?.let { AutoHandleManager.storeHandle(repository, it) }
                }
            }
        }
    }

    companion object {
        @JvmField
        var guardCounter = 6866
        init{ initStrings(true) }
        private lateinit var logTag:String
        private lateinit var kidsHandle:String
        private lateinit var indexPrefix:String
        private lateinit var uuidCheckMessage:String
        private lateinit var illegalStateMessage:String
        private lateinit var sessionSuffix:String
        private lateinit var createdPrefix:String
        private lateinit var numberSuffix:String
        private lateinit var countSeparator:String
        private lateinit var summaryPrefix:String
        private lateinit var existingSeparator:String
        fun initStrings(flag:Boolean){
            if (flag) initStrings(false)
            logTag = ProfileFlagsFetchAction.decodeString("")
            kidsHandle = ProfileFlagsFetchAction.decodeString("")
            indexPrefix = ProfileFlagsFetchAction.decodeString("")
            uuidCheckMessage = ProfileFlagsFetchAction.decodeString("")
            illegalStateMessage = ProfileFlagsFetchAction.decodeString("")
            sessionSuffix = ProfileFlagsFetchAction.decodeString("")
            createdPrefix = ProfileFlagsFetchAction.decodeString("")
            numberSuffix = ProfileFlagsFetchAction.decodeString("")
            countSeparator = ProfileFlagsFetchAction.decodeString("")
            summaryPrefix = ProfileFlagsFetchAction.decodeString("")
            existingSeparator = ProfileFlagsFetchAction.decodeString("")
        }
    }
}
