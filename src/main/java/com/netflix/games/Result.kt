package com.netflix.games

sealed class Result<out A, out X> {

    data class Success<out A>(val value: A) : Result<A, Nothing>()

    data class Failure<out X>(val error: X) : Result<Nothing, X>()
}
