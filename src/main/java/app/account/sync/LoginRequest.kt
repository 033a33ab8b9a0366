/*
 * Builds a login mutation from the caller's login parameters and, on start, runs the network step
 * on an IO coroutine through FetchStatusCoroutine. The companion handles the responses.
 * reportErrors logs an identity error event when the GraphQL response carries errors.
 * handleResponse turns the login result into either account data or a failure status for the
 * listener. Every failure path in handleResponse ends in notifyFailure, and the mutation and
 * listener are fixed at construction, so different credentials need a new instance.
 */
package app.account.sync

import app.account.AccountData
import app.graphql.types.ColorMode
import app.graphql.types.LoginErrorType
import app.graphql.types.LoginSuccessType
import app.graphql.types.StringPairInput
import app.graphql.types.TripleOptionalInput
import app.graphql3.GraphQlRepositoryImpl
import app.graphql6.UpdatePreferenceMutation
import app.graphql6.LoginResult
import app.graphql6.StatusQueryResult
import app.session.StatusCodes
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Optional
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.discrete.game.mobile.SignedInFailedWithErrors
import com.netflix.cl.model.game.ErrorType
import com.netflix.cl.model.game.mobile.AuthType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.UserMessages
import com.netflix.mediaclient.service.user.UserListener
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginRequest(
    repository: GraphQlRepositoryImpl,
    loginParams: LoginParams,
    callback: UserListener
) {
    val repository: GraphQLRepository = repository
    /**
     * Built once in init, so loginParams is read only at construction and later changes to it have
     * no effect.
     */
    val request: UpdatePreferenceMutation
    val callback: UserListener

    init {
        // Optional.presentIfNotNull turns a null user token into Optional.Absent, so that field is
        // left out of the mutation input rather than sent as null.
        val credentials =
            StringPairInput(loginParams.email,
                loginParams.password, Optional.presentIfNotNull(loginParams.userToken))
        // The same rule applies to client id, session key and login type, each checked on its own.
        val clientInput =
            TripleOptionalInput(Optional.presentIfNotNull(loginParams.clientId),
                Optional.presentIfNotNull(loginParams.sessionKey),
                Optional.presentIfNotNull(loginParams.loginType))
        val mode = loginParams.mode
        // A mode of 0 is looked up as 5 and any other mode as itself, so mode 0 reads message 5
        // and mode 3 reads message 3. The !! throws if getMessage returns null.
        val loginMode =
            ColorMode.Companion.fromRawValue(UserMessages.getMessage((if (mode == 0) 5 else mode))!!)
        this.request = UpdatePreferenceMutation(credentials, clientInput, loginMode)
        this.callback = callback
    }

    /**
     * Returns at once; the login runs on Dispatchers.IO in a new scope that is not stored, so
     * nothing here can cancel it.
     */
    fun start() {
        CoroutineScope(Dispatchers.IO).launch {
            FetchStatusCoroutine(this@LoginRequest).run()
        }
    }

    companion object {
        /**
         * Shared by reportErrors and the error branch of handleResponse to turn a failure cause
         * and message into a Status.
         */
        val statusMapper = ErrorStatusMapper
        var state = 7496


        /**
         * Acts only when the response has GraphQL errors, and only logs, never notifying the
         * listener. The success typename gives OK. The error typename gives the mapped status of
         * its failure fragment, or LOGIN_FAILED if that fragment is null. Any other or missing
         * typename gives LOGIN_FAILED. The data must be a StatusQueryResult or null, since the
         * cast throws for any other type.
         */
        fun reportErrors(loginRequest: LoginRequest, response: ApolloResponse<*>) {
            if (response.hasErrors()) {
                val node = (response.data as StatusQueryResult?)?.loginResult
                val status = when (node?.typename) {
                    LoginSuccessType.type.name -> {
                        StatusCodes.OK
                    }
                    LoginErrorType.type.name -> {
                        when (val error = node!!.onLoginFailure) {
                            null -> {
                                StatusCodes.LOGIN_FAILED
                            }
                            else -> {
                                statusMapper.mapStatus(
                                    error.cause,
                                    error.message
                                )
                            }
                        }
                    }
                    else -> {
                        StatusCodes.LOGIN_FAILED
                    }
                }
                Logger.logEvent(ErrorOccurred(null, ErrorType.identity,
                    ErrorDetails(status.statusCode.value.toString(), status.statusCode.name, null,
                        response.errors.toString(), null),
                    NetflixPlatformProvider.getGamePlaySessionId()))
            }
        }

        /**
         * A null result counts as a failed login. A success result is accepted only if every badge
         * has a non-null details value. The error typename maps its cause and message through
         * statusMapper, and any other typename gives LOGIN_FAILED.
         */
        fun handleResponse(request: LoginRequest, status: LoginResult?) {
            if (status == null) {
                Log.error(FetchStatusCoroutine.decodeString(""), FetchStatusCoroutine.decodeString(""))
                request.notifyFailure(StatusCodes.LOGIN_FAILED)
                return
            }
            when (status.typename) {
                LoginSuccessType.type.name -> {
                    status.onLoginSuccess?.let {
                        // Example: with badges whose details are set, set and null, the loop stops
                        // at the third badge, reports LOGIN_INCOMPLETE and builds no AccountData.
                        for (badge in it.account.accountPayload.badges) {
                            if (badge.details.value == null) {
                                Log.error(FetchStatusCoroutine.decodeString(""),
                                    "${FetchStatusCoroutine.decodeString("")}$status")
                                request.notifyFailure(StatusCodes.LOGIN_INCOMPLETE)
                                // Only runs once state has dropped to 7495 or below
                                if (state <= 7495) {
                                    while (true) {
                                        val current = state
                                        when (current + 65) {
                                            20 -> {
                                                state = current % 90 * 45
                                                return
                                            }
                                            139 -> {
                                                state = (current shr 96) % 26
                                                return
                                            }
                                            294 -> {
                                                state = (current xor 3985) + current + current
                                                return
                                            }
                                            408 -> {
                                                state = (current xor 4317) shr 41 xor 3573
                                                return
                                            }
                                        }
                                    }
                                }
                                return
                            }
                        }
                        // Reached only after every badge passed the check, so the AccountData
                        // handed to the callback holds no badge with a null details value.
                        with(it.account.accountPayload) {
                            val accountData = AccountData(badges, id)
                            Log.debug(FetchStatusCoroutine.decodeString(""),
                                "${FetchStatusCoroutine.decodeString("")}$accountData")
                            Log.debug(FetchStatusCoroutine.decodeString(""),
                                "${FetchStatusCoroutine.decodeString("")}$accountData")
                            request.callback.onLoginComplete(accountData, StatusCodes.OK)
                        }
                    }
                }
                LoginErrorType.type.name -> {
                    status.onLoginFailure?.let { fields ->
                        val errorStatus = statusMapper.mapStatus(fields.cause, fields.message
                        )
                        // The log line joins the raw cause value, the typename and the mapped code
                        // name before the listener is told.
                        Log.error(FetchStatusCoroutine.decodeString(""),
                            "${FetchStatusCoroutine.decodeString("")}${fields.cause.rawValue}${FetchStatusCoroutine.decodeString("")}${status.typename}${FetchStatusCoroutine.decodeString("")}${errorStatus.statusCode.name}")
                        request.notifyFailure(errorStatus)
                    }
                }
                else -> {
                    Log.error(FetchStatusCoroutine.decodeString(""),
                        "${FetchStatusCoroutine.decodeString("")}${status.typename}")
                    request.notifyFailure(StatusCodes.LOGIN_FAILED)
                }
            }
        }
    }

    /**
     * Common exit for every failed login in handleResponse. It first logs a sign-in failure event
     * with the code value, its name and the password auth type, then calls the callback with null
     * account data.
     */
    fun notifyFailure(status: Status) {
        Logger.logEvent(SignedInFailedWithErrors(ErrorDetails(status.statusCode.value.toString(),
            status.statusCode.name, null, null, null), AuthType.password))
        callback.onLoginComplete(null, status)
    }

}
