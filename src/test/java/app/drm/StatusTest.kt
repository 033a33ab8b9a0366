package app.drm

import com.netflix.mediaclient.StatusCode
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StatusTest {
    // ErrorMapper.isThrottled, as SdkErrorFragment asks it for a DRM/MSL status (-119..-90): a message-layer
    // error seen again within 15 minutes is throttled (the error screen then offers a device restart).
    @Test
    fun aRepeatedMessageLayerErrorIsThrottledOnlyWithinTheWindow() {
        val context = RuntimeEnvironment.getApplication()
        ErrorMapper.clearThrottle(context)
        assertFalse(ErrorMapper.isThrottled(context, StatusCode.MSL_ERROR_207007))
        assertFalse(ErrorMapper.isThrottled(context, StatusCode.DRM_FAILURE))
        assertTrue(ErrorMapper.isThrottled(context, StatusCode.MSL_ERROR_204042))
        ShadowSystemClock.advanceBy(Duration.ofMinutes(16))
        assertFalse(ErrorMapper.isThrottled(context, StatusCode.MSL_ERROR_207004))
        assertTrue(ErrorMapper.isThrottled(context, StatusCode.MSL_ERROR_207004))
        ErrorMapper.clearThrottle(context)
        assertFalse(ErrorMapper.isThrottled(context, StatusCode.MSL_ERROR_207007))
    }
}
