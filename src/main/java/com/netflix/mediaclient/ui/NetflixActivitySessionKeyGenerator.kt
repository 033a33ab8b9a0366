package com.netflix.mediaclient.ui

import java.util.UUID

object NetflixActivitySessionKeyGenerator {
    /** A key unique to one opening of a Netflix activity, starting with [name]. */
    @JvmStatic
    fun generate(name: String): String = name + UUID.randomUUID()
}
