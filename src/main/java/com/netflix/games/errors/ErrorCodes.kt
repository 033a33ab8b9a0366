package com.netflix.games.errors

object ErrorCodes {
    const val ERROR = -1
    const val NOT_READY = -2
    const val NO_PROFILE = -3
    const val TIMEOUT = -6
    const val NETWORK_ERROR = -7
    const val INVALID_HANDLE = -2004
    const val STAT_ERROR = -3001
    const val STAT_SERVER_ERROR = -3002

    @JvmStatic
    fun getErrorString(code: Int?): String = when (code) {
        null, 0 -> "OK"
        ERROR -> "ERROR"
        NOT_READY -> "NOT_READY"
        NO_PROFILE -> "NO_PROFILE"
        TIMEOUT -> "TIMEOUT"
        NETWORK_ERROR -> "NETWORK_ERROR"
        INVALID_HANDLE -> "INVALID_HANDLE"
        STAT_ERROR -> "STAT_ERROR"
        STAT_SERVER_ERROR -> "STAT_SERVER_ERROR"
        else -> "ERROR_$code"
    }
}
