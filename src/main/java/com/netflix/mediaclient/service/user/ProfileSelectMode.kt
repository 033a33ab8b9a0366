package com.netflix.mediaclient.service.user

enum class ProfileSelectMode {
    DEFAULT,
    SELECT,
    GATED,
    RESTORED,
    ACCOUNT_SYNC
}
