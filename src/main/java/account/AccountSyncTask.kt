/*
 * Hands a pending profile envelope from the license manager's API config over to the user agent.
 * The envelope is accepted only when its name equals expectedUserId. In that case an account fetch
 * runs on the IO dispatcher, and the result is applied on the Main dispatcher. On success the task
 * stores the user id, selects the profile, refreshes the session and starts pairing with a
 * RefreshCallback. A failed fetch, a missing envelope or a mismatched one clears saved state and
 * calls onSessionReady.
 */
package account

import app.agent.AgentRegistry
import app.crypto.Certificate
import app.certificate.ProfileSnapshot
import app.account.sync.AccountFetcher
import app.config.Envelope
import app.deviceauth.LicenseAgentApi
import app.deviceauth.LicenseManager
import app.graphql3.GraphQlRepositoryImpl
import app.listener.ApiConfig
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.user.PairTargetAdapter
import com.netflix.mediaclient.service.user.ProfileSelectMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AccountSyncTask(registry: AgentRegistry, private val expectedUserId: String?) : AccountWorkflow(registry) {

    companion object {
        private val logTag = SessionCheckTask.decryptString("")
        private val errorPrefix = SessionCheckTask.decryptString("")
        private val successPrefix = SessionCheckTask.decryptString("")
        private val sessionLogTag = SessionCheckTask.decryptString("")
        private val sessionLogMessage = SessionCheckTask.decryptString("")
    }

    override fun execute() {
        Log.debug(SessionCheckTask.decryptString(""), SessionCheckTask.decryptString(""))

        val mslAgent = registry.findAgent(LicenseAgentApi::class.java) as LicenseManager
        val mslConfig: ApiConfig = mslAgent.accountApi

        // Take the pending profile and clear it in one step
        val snapshot: Envelope? = synchronized(mslConfig) {
            // Reading and clearing happen under one lock on mslConfig, so another thread locking
            // the same object never sees the envelope between the two steps.
            mslConfig.pendingProfile.get().also {
                mslConfig.pendingProfile.clear()
            }
        }

        // A null snapshot and a name mismatch both go to the else branch.
        if (snapshot != null && expectedUserId == snapshot.name) {
            Log.debug(SessionCheckTask.decryptString(""), SessionCheckTask.decryptString(""))
            CoroutineScope(Dispatchers.IO).launch {
                // This certificate is used only for its class name in the log lines below.
                val certificate: Certificate = ProfileSnapshot(snapshot.kind, snapshot.detail)

                val accountApi = registry.findAgent(LicenseAgentApi::class.java) as LicenseManager
                val graphqlRepo = accountApi.graphQLRepository as GraphQlRepositoryImpl
                val fetcher = AccountFetcher(graphqlRepo)

                // This runs on the IO dispatcher, off the main thread.
                val fetchResult = fetcher.fetchAccount()

                // User agent state is changed only after switching back to the Main dispatcher.
                withContext(Dispatchers.Main) {
                    val profileState = userAgent.profileState

                    if (fetchResult.getStatus() == StatusCode.OK) {
                        val certClassName = certificate::class.java.simpleName
                        Log.debug(AccountSyncTask.logTag, AccountSyncTask.successPrefix + certClassName)

                        profileState.userStore.setUserId(snapshot.name)
                        // The profile is selected only when the profile list is non-null.
                        // expectedUserId equals snapshot.name here.
                        profileState.profiles?.let {
                            profileState.selectProfile(expectedUserId, ProfileSelectMode.ACCOUNT_SYNC)
                        }

                        // The session is refreshed before pairing starts, in the same order as
                        // SessionCheckTask.
                        userAgent.mslSession.refresh()

                        Log.debug(AccountSyncTask.sessionLogTag, AccountSyncTask.sessionLogMessage)

                        val pairAdapter = PairTargetAdapter(userAgent)
                        pairAdapter.start(RefreshCallback(this@AccountSyncTask), true)
                    } else {
                        val certClassName = certificate::class.java.simpleName
                        Log.warn(AccountSyncTask.logTag, AccountSyncTask.errorPrefix + certClassName)
                        // This is the same fallback as the mismatch path: state is cleared first,
                        // then readiness is signalled.
                        userAgent.clearSavedState()
                        userAgent.onSessionReady()
                    }
                }
            }
        } else {
            Log.error(SessionCheckTask.decryptString(""), SessionCheckTask.decryptString(""), expectedUserId)
            userAgent.clearSavedState()
            userAgent.onSessionReady()
        }
    }
}
