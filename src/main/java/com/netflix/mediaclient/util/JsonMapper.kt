package com.netflix.mediaclient.util

import com.google.gson.Gson

object JsonMapper {
    @JvmField
    val gson: Gson = Gson()
}
