package com.netflix.mediaclient.ui.profiles_gate

import android.os.Looper
import app.session.StatusCodes
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinViewModel
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinViewModelFactory
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    private fun profile(pinLocked: Boolean) = Proxy.newProxyInstance(UserProfile::class.java.classLoader, arrayOf(UserProfile::class.java)) { proxy, m, args ->
        when (m.name) { "isProfilePinLocked" -> pinLocked; "isKidsProfile" -> false; "equals" -> proxy === args!![0]; "hashCode" -> 0; else -> "guid" }
    } as UserProfile

    // Built as ProfilesGateActivity gets it (ProfilesGateViewModelFactory); here no user agent is ever ready.
    @Test
    fun profileGateAsksForThePinOfALockedProfileAndReportsAFailedProfilesLoad() {
        val viewModel = ProfilesGateViewModelFactory().create(ProfilesGateViewModel::class.java)
        val locked = profile(pinLocked = true)
        viewModel.selectProfile(locked)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ProfilesGateViewModel.Event.ShowPinDialog(locked), viewModel.navigateTo.value)

        viewModel.fetchProfilesList()
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(StatusCodes.FAILURE, (viewModel.navigateTo.value as ProfilesGateViewModel.Event.ShowError).status)
        assertNull(viewModel.profiles.value)
    }

    // Built as the PIN dialog gets it (ProfilePinViewModelFactory): a PIN the user agent cannot check is an error, not a close.
    @Test
    fun pinEntryThatCannotBeCheckedShowsTheError() {
        val viewModel = ProfilePinViewModelFactory().create(ProfilePinViewModel::class.java)
        viewModel.selectProfile("guid", "1234")
        assertEquals(ProfilePinViewModel.Event.ShowError(StatusCodes.FAILURE), viewModel.navigateTo.value)
    }
}
