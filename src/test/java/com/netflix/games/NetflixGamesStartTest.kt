package com.netflix.games

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.FileNotFoundException

@RunWith(RobolectricTestRunner::class)
class NetflixGamesStartTest {

    // The start runs from the facade through GameServices into the game's credentials, whose asset name is one of
    // the code's hidden strings: it stops there, before the platform is built.
    @Test
    fun startStopsAtTheGamesCredentialsAsset() {
        val context = RuntimeEnvironment.getApplication()
        val failure = assertThrows(RuntimeException::class.java) { NetflixGames.getInstance(context) }
        assertTrue(failure.cause is FileNotFoundException)
        assertTrue(failure.stackTrace.any { it.className == "app.activity.GameServices" })
        assertTrue(failure.cause!!.stackTrace.any { it.className == "com.netflix.nfgsdk.internal.CredentialsProvider" })
        assertEquals(IllegalStateException::class.java, runCatching { NetflixGames.getInstance() }.exceptionOrNull()?.javaClass)
    }
}
