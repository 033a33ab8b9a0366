package com.netflix.mediaclient.ui.gdp.viewmodel

/** The state of data being loaded: not asked for yet, loading, failed, or there ([Success] gives it by `invoke`). */
sealed class Async<out T> {
    object Uninitialized : Async<Nothing>()

    class Loading<out T> : Async<T>()

    data class Fail<out T>(val error: Throwable) : Async<T>()

    data class Success<out T>(private val value: T) : Async<T>() {
        operator fun invoke(): T = value
    }
}
