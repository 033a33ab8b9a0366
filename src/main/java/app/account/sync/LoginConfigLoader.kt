/*
 * Starts the login-configuration fetch on a background coroutine and judges its result. The fetch
 * coroutine calls back into onConfigResult or, on exception, straight into callback.onFailure. A
 * payload counts as success only when both its configuration and its countries are non-null, and
 * every other case reports StatusCodes.d0. Every outcome reaches the caller only through the
 * callback passed to the constructor.
 */
package app.account.sync

import android.content.Context
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import app.graphql3.GraphQlRepositoryImpl
import app.session.StatusCodes
import com.netflix.mediaclient.service.user.LoginConfigCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginConfigLoader(context: Context, repository: GraphQlRepositoryImpl, callback: LoginConfigCallback) {

    companion object {
        const val defaultFlag = 0
    }

    /**
     * Read by LoginConfigFetchCoroutine to run the query; exposed to Java as a plain field.
     */
    @JvmField
    val repository: GraphQLRepository = repository

    /**
     * Receives the outcome of each fetch; when onSuccess throws, the fetch coroutine also calls
     * onFailure.
     */
    @JvmField
    val callback: LoginConfigListener = callback

    fun onConfigResult(data: NgpLoginConfigurationQuery.Data?) {
        val tag: String
        val message: String
        // The checks run in order, so null data is reported before a missing configuration, and
        // countries are checked last.
        when {
            data == null -> {
                tag = FetchStatusCoroutine.decodeString("")
                message = ""
            }
            data.configuration == null -> {
                tag = FetchStatusCoroutine.decodeString("")
                message = ""
            }
            else -> {
                val configStr = StringBuilder(FetchStatusCoroutine.decodeString(""))
                    .append(data.configuration).toString()
                // The configuration is logged even when countries later turn out to be missing.
                Log.d(FetchStatusCoroutine.decodeString(""), configStr)

                if (data.countries != null) {
                    callback.onSuccess(data)
                    // Returns early, so the failure log and onFailure below run only for the three
                    // rejected cases.
                    return
                }
                tag = FetchStatusCoroutine.decodeString("")
                message = ""
            }
        }
        Log.c(tag, FetchStatusCoroutine.decodeString(message))
        callback.onFailure(StatusCodes.d0)
    }

    fun fetchLoginConfig() {
        // A new scope is made on each call and not kept, so fetchLoginConfig returns at once.
        // Repeated calls start independent fetches, each reporting to the same callback on an IO
        // thread.
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            LoginConfigFetchCoroutine(this@LoginConfigLoader).fetch()
        }
    }
}
