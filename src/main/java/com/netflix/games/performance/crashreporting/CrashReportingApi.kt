package com.netflix.games.performance.crashreporting

interface CrashReportingApi {

    fun addAttribute(key: String, value: String)

    fun leaveBreadcrumb(message: String)

    fun logHandledException(throwable: Throwable)
}
