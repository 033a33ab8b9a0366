package com.netflix.mediaclient.service.user

import account.UserAgentStrategy

// The account refresh that the start workflows and the profile refresh run.
class PairTargetAdapter(userAgent: UserAgentStrategy) : RefreshAccountWorkflow(userAgent) {

    fun start(callback: RefreshAccountCallback?, fromStart: Boolean) {
        refresh(callback, fromStart)
    }
}
