package com.netflix.games.player.profiles

import com.netflix.games.Error

object ProfileResultUtils {
    @JvmStatic
    fun profileResultSuccess(profile: Profile): ProfileResult = ProfileResult(profile, null)

    @JvmStatic
    @JvmOverloads
    fun profileResultError(code: Int, message: String? = null): ProfileResult = ProfileResult(null, Error(code, message))
}
