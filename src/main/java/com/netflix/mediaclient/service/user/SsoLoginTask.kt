/*
 * Signs a user in with an SSO token read from the NGP store. runSsoLogin suspends until the
 * store's callback answers and returns SSO_TOKEN_MISSING when no token comes back. Otherwise it
 * hands the token to signIn, which runs a SignInController against the license agent's GraphQL
 * repository. On success the account data goes through processAccountData and the outcome is
 * logged as a sign-in event; any non-OK status is returned to the caller.
 */
package com.netflix.mediaclient.service.user

import android.os.Handler
import agent.SessionTracking
import app.agent.BaseAgent
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.SignInSucceeded
import com.netflix.cl.model.event.discrete.game.mobile.SignedInFailedWithErrors
import com.netflix.cl.model.game.mobile.AuthType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.util.PrefsUtils
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import app.deviceauth.LicenseAgentApi
import app.graphql3.GraphQlRepositoryImpl
import app.account.sync.SignInController
import app.config3.SsoTokenStoreCallback
import app.session.StatusCodes
import netflix.tracking.codec.EventChannel
import netflix.tracking.codec.EventLoggerImpl
import kotlin.coroutines.suspendCoroutine

class SsoLoginTask(handler: Handler, agent: UserAgentImpl, licenseAgent: LicenseAgentApi, ngpStore: NgpStoreApi, signInLogger: EventLoggerImpl) : EnvelopeBuffer(handler, agent, licenseAgent) {
    @JvmField
    val ngpStore: NgpStoreApi = ngpStore
    /**
     * Held as an EventChannel and passed to each SignInController this task creates.
     */
    @JvmField
    val signInLogger: EventChannel = (signInLogger as EventChannel)

    suspend fun runSsoLogin(): Status {
        Log.verbose(StringDecodingContinuation.decodeString(""), identifier + StringDecodingContinuation.decodeString(""))
        val starttime = System.currentTimeMillis()
        // Bridges the callback API into the coroutine. The SsoTokenStoreCallback, given the start
        // time and identifier, resumes through the wrapped continuation; if it never resumes, this
        // call stays suspended.
        val storeBlob = suspendCoroutine<NgpStoreApi.NgpSsoStoreBlob?> { cont ->
            ngpStore!!.readSsoStore(SsoTokenStoreCallback(starttime, identifier, StringDecodingContinuation(cont)))
        }
        // Both a null blob and a blob with a null token lead to SSO_TOKEN_MISSING.
        val ssoToken = if (storeBlob != null) storeBlob.ssoToken else null
        return if (ssoToken == null) {
            Log.e(StringDecodingContinuation.decodeString(""), StringDecodingContinuation.decodeString(""), identifier)
            StatusCodes.SSO_TOKEN_MISSING
        } else {
            Log.verbose(StringDecodingContinuation.decodeString(""), identifier + StringDecodingContinuation.decodeString("") + StringDecodingContinuation.decodeString(""))
            val profileState = userAgent!!.profileState
            SessionTracking.logMessage(StringDecodingContinuation.decodeString(""))
            signIn(ssoToken)
        }
    }

    suspend fun signIn(ssoToken: String): Status {
        val language = userAgent!!.currentAppLanguage
        // licenseAgent must be a BaseAgent whose repository is a GraphQlRepositoryImpl, or these
        // casts fail.
        val graphQLRepository = (licenseAgent as BaseAgent).graphQLRepository
        val signInController = SignInController(ssoToken, language, graphQLRepository as GraphQlRepositoryImpl, signInLogger)
        val profileState = userAgent!!.profileState
        SessionTracking.logMessage(StringDecodingContinuation.decodeString(""))
        val accountData = signInController.signIn()
        // Success needs both an OK status and non-null account data; anything else returns the
        // controller's status unchanged.
        return if (accountData.status == StatusCodes.OK && accountData.accountData != null) {
            Log.verbose(StringDecodingContinuation.decodeString(""), StringDecodingContinuation.decodeString(""))
            val resultAccountData = accountData.accountData
            val status = processAccountData(resultAccountData)
            // If the account data fails processing, that is reported as SignedInFailedWithErrors
            // with the status code's name and numeric value, and that status is returned.
            if (status != StatusCodes.OK) {
                Log.warn(StringDecodingContinuation.decodeString(""), identifier + StringDecodingContinuation.decodeString(""))
                Log.d(StringDecodingContinuation.decodeString(""), identifier + StringDecodingContinuation.decodeString("") + status)
                val signInFailed = SignedInFailedWithErrors(ErrorDetails(status.statusCode.name, status.statusCode.value.toString(), false, null, null), AuthType.sso)
                Logger.INSTANCE.logEvent(signInFailed)
                status
            } else {
                Log.verbose(StringDecodingContinuation.decodeString(""), identifier + StringDecodingContinuation.decodeString(""))
                Log.d(StringDecodingContinuation.decodeString(""), identifier + StringDecodingContinuation.decodeString(""))
                val signInSucceeded = SignInSucceeded(AuthType.sso)
                Logger.INSTANCE.logEvent(signInSucceeded)
                // Only the fully successful path stores this boolean preference as true.
                PrefsUtils.putBoolean(userAgent!!.context, StringDecodingContinuation.decodeString(""), true)
                StatusCodes.OK
            }
        } else {
            Log.error(StringDecodingContinuation.decodeString(""), identifier + StringDecodingContinuation.decodeString("") + accountData.status)
            Log.verbose(StringDecodingContinuation.decodeString(""), StringDecodingContinuation.decodeString(""), zenvaDexWriter.label, StringDecodingContinuation.decodeString(""))
            // Runs on every controller failure, before its status is returned.
            zenvaDexWriter.write(null)
            accountData.status
        }
    }
}
