package com.netflix.mediaclient.service.user

import account.UserAgentStrategy
import app.account.AccountData
import app.account.sync.AccountFetcher
import app.agent.BaseAgent
import app.graphql3.GraphQlRepositoryImpl
import app.session.DefaultStatus
import com.netflix.mediaclient.android.app.Status
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Fetches the account again and hands the result to the caller on the main thread.
open class RefreshAccountWorkflow(@JvmField val userAgent: UserAgentStrategy) {

    interface RefreshAccountCallback {
        fun onAccountDataRefreshDone(accountData: AccountData?, status: Status)
    }

    fun refresh(callback: RefreshAccountCallback?, fromStart: Boolean) {
        val repository = (userAgent as BaseAgent).graphQLRepository as GraphQlRepositoryImpl
        CoroutineScope(Dispatchers.IO).launch {
            val result = AccountFetcher(repository).fetchAccount()
            withContext(Dispatchers.Main) {
                callback?.onAccountDataRefreshDone(result.getAccountData(), DefaultStatus(result.getStatus()))
            }
        }
    }
}
