/*
 * Reports whether the app may post notifications by asking the AndroidX compat notification
 * manager, and wraps the answer or any thrown error in the SDK's Result type. Log output goes
 * through the supplied SdkLogger, which serves as this object's logger.
 */
package app.notifications

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.netflix.games.Result
import com.netflix.games.messaging.internal.NotificationManager
import com.netflix.games.util.Logger
import com.netflix.games.util.LoggingContext
import logging.SdkLogger

internal class CompatNotificationManager(context: Context, config: SdkLogger, channelId: String) : NotificationManager, LoggingContext {
    override val logger: Logger = config
    override val tag: String
        get() = StringDecoder.decrypt("")
    private val notificationManager: NotificationManagerCompat = NotificationManagerCompat.from(context)

    override fun areNotificationsEnabled(): Result<Boolean, NotificationManager.AreNotificationsEnabledError> {
        logInfo(StringDecoder.decrypt(""))

        // Catching Throwable turns even errors from the system service into a System failure, so
        // none of them reach the caller as an exception.
        return try {
            Result.Success(this.notificationManager.areNotificationsEnabled())
        } catch (exception: Throwable) {
            Result.Failure(NotificationManager.AreNotificationsEnabledError.System(exception))
        }
    }

    companion object
}
