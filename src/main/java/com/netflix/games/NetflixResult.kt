package com.netflix.games

class NetflixResult<T> private constructor(val data: T?, val error: Error?) {

    override fun toString(): String = if (error != null) "NetflixResult(error=$error)" else "NetflixResult(data=$data)"

    companion object {
        @JvmStatic
        fun <T> withData(data: T): NetflixResult<T> = NetflixResult(data, null)

        @JvmStatic
        @JvmOverloads
        fun <T> withError(code: Int, message: String? = null): NetflixResult<T> = NetflixResult(null, Error(code, message))
    }
}
