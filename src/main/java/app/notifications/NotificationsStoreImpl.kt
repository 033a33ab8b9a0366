/*
 * Persists a single notification token in private shared preferences and reads it back as a parsed
 * NotificationToken. Both operations return Result values instead of throwing. A missing key gives
 * NotSet, an unparsable stored string gives ParseError, and any exception gives System.
 */
package app.notifications

import android.content.Context

import com.netflix.games.Result
import com.netflix.games.messaging.internal.NotificationToken
import com.netflix.games.messaging.internal.NotificationsStore
import com.netflix.games.util.Logger
import com.netflix.games.util.LoggingContext
import logging.SdkLogger

internal class NotificationsStoreImpl(
    context: Context,
    logger: SdkLogger,
    key: String,
) : NotificationsStore, LoggingContext {

    override val logger: Logger = logger

    private val preferences =
        context.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE)

    override val tag = TAG

    override suspend fun readNotificationToken(): Result<NotificationToken, NotificationsStore.ReadNotificationTokenError> {
        logInfo(StringDecoder.decrypt(""))
        return runCatching {
            // getString returns null when nothing has been written, and the elvis operator below
            // maps that null to NotSet.
            preferences.getString(KEY_TOKEN, null)
                ?.let { notificationTokenStr ->
                    when (val result = NotificationToken.parse(notificationTokenStr)) {
                        is Result.Success -> Result.Success(result.value)
                        is Result.Failure ->
                            Result.Failure(NotificationsStore.ReadNotificationTokenError.ParseError(result.error))
                    }
                }
                ?: Result.Failure(NotificationsStore.ReadNotificationTokenError.NotSet)
        }.getOrElse {
            // Only exceptions reach here; parse failures are already returned as ParseError above.
            Result.Failure(NotificationsStore.ReadNotificationTokenError.System(it))
        }
    }

    override suspend fun writeNotificationToken(
        token: NotificationToken,
    ): Result<Unit, NotificationsStore.WriteNotificationTokenError> {
        logInfo("${StringDecoder.decrypt("")}$token)")
        return runCatching {
            // The raw token value is stored, and readNotificationToken parses it back on read.
            // apply() commits to memory at once and writes to disk asynchronously, so Success does
            // not mean the disk write has finished.
            preferences
                .edit()
                .putString(KEY_TOKEN, token.value)
                .apply()

            Result.Success(Unit)
        }.getOrElse {
            Result.Failure(NotificationsStore.WriteNotificationTokenError.System(it))
        }
    }

    private companion object {
        private val TAG = StringDecoder.decrypt("")
        private val SHARED_PREFERENCES = StringDecoder.decrypt("")
        private val KEY_TOKEN = StringDecoder.decrypt("")
    }
}
