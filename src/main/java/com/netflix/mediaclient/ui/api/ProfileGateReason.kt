package com.netflix.mediaclient.ui.api

enum class ProfileGateReason {
    checkAccessProfileReselectionRequired,
    currentProfileDeletedElsewhere,
    currentProfileIncomplete,
    ssoTokenSignIn,
    unknown
}
