package com.netflix.games

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

object Constants {
    val NETWORK_TIMEOUT: Duration = 30.seconds
}
