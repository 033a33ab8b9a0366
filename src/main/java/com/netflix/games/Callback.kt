package com.netflix.games

fun interface Callback<T> {
    fun onResult(result: NetflixResult<T>)
}
