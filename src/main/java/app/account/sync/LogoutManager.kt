/*
 * Sends a logout mutation and reports its outcome to an optional listener. start launches
 * LogoutRequestJob on an IO coroutine, which executes requestInfo through repository and passes
 * the result's fragment to handleLogoutResponse. That handler tells success from failure by
 * typename. The success type forwards its message with OK. The error type, or any other or missing
 * result, logs an identity error event and reports LOGOUT_FAILED.
 */
package app.account.sync

import app.graphql.types.PlainObjectTypeThirteenth
import app.graphql.types.ThreeInterfaceObjectTypeThird
import app.graphql3.GraphQlRepositoryImpl
import app.graphql6.DualFragment
import app.graphql.EmptyMutation
import app.session.StatusCodes
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LogoutManager(
    repository: GraphQlRepositoryImpl,
    val listener: LogoutRequestCallback?
) {
    val repository: GraphQLRepository = repository
    /**
     * Built with no arguments and reused by every LogoutRequestJob run on this manager.
     */
    val requestInfo: EmptyMutation = EmptyMutation()

    /**
     * Returns at once; the launched scope is not kept, so the logout cannot be cancelled through
     * this object.
     */
    fun start() {
        CoroutineScope(Dispatchers.IO).launch {
            LogoutRequestJob(this@LogoutManager).run()
        }
    }

    companion object {
        /**
        Handle logout response
        @param logoutManager Logout manager
        @param logoutResult Logout result
         */
        fun handleLogoutResponse(logoutManager: LogoutManager, logoutResult: DualFragment?) {
            // A null logoutResult gives a null typeName, so it takes the else branch and the
            // listener gets a null message. When listener is null, the events are still logged but
            // no one is told.
            when (logoutResult?.typeName) {
                PlainObjectTypeThirteenth.objectType.name -> {
                    Log.debug(FetchStatusCoroutine.decodeString(""),
                        "${FetchStatusCoroutine.decodeString("")}${logoutResult!!.fragmentB?.second}")
                    // The message comes from fragmentB and is null when that fragment is absent.
                    logoutManager.listener?.onLogoutRequestDone(logoutResult.fragmentB?.second, StatusCodes.OK)
                }
                ThreeInterfaceObjectTypeThird.objectType.name -> {
                    val errorMessage = logoutResult!!.fragmentA?.second
                    Log.errorFormat(FetchStatusCoroutine.decodeString(""),
                        FetchStatusCoroutine.decodeString(""), errorMessage)
                    val errorStatus = StatusCodes.LOGOUT_FAILED
                    // The failure is logged as an identity error with the code value and name,
                    // tagged with the game-play session id, before the listener is called.
                    Logger.logEvent(ErrorOccurred(null, ErrorType.identity,
                        ErrorDetails(errorStatus.code.value.toString(), errorStatus.code.name, null, null, null),
                        NetflixPlatformProvider.getGamePlaySessionId()))
                    logoutManager.listener?.onLogoutRequestDone(errorMessage, errorStatus)
                }
                else -> {
                    Log.error(FetchStatusCoroutine.decodeString(""),
                        "${FetchStatusCoroutine.decodeString("")}${logoutResult?.typeName}")
                    val errorStatus = StatusCodes.LOGOUT_FAILED
                    Logger.logEvent(ErrorOccurred(null, ErrorType.identity,
                        ErrorDetails(errorStatus.code.value.toString(), errorStatus.code.name, null, null, null),
                        NetflixPlatformProvider.getGamePlaySessionId()))
                    // Unlike the error-type branch, this branch passes no message.
                    logoutManager.listener?.onLogoutRequestDone(null, errorStatus)
                }
            }
        }
    }
}
