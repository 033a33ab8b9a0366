/*
 * Declares suspending operations to register or revoke a notification token and to handle an
 * incoming notification event, each returning a Result instead of throwing. Each operation has its
 * own sealed error type, so callers can match every case exhaustively. Register and revoke share
 * the same four failure shapes: offline, timeout, a caught throwable, and a status code with an
 * optional message.
 */
package com.netflix.games.messaging.internal

import com.netflix.games.Result
import com.netflix.games.messaging.notifications.NotificationEvent

internal interface NotificationsService {
  sealed interface RegisterNotificationTokenError {
    object Offline : RegisterNotificationTokenError {
      override fun toString(): String {
        return NotificationToken.decodeString("")
      }
    }

    object Timeout : RegisterNotificationTokenError {
      override fun toString(): String {
        return NotificationToken.decodeString("")
      }
    }

    /**
     * Wraps an unexpected exception; toString appends the throwable's own string form to a decoded
     * prefix.
     */
    data class System(val throwable: Throwable) : RegisterNotificationTokenError {
      override fun toString(): String {
        return NotificationToken.decodeString("") + throwable + ""
      }
    }

    /**
     * Both fields are concatenated in toString, so a null message is rendered as the text null
     * rather than omitted.
     */
    data class Network(val statusCode: Int, val message: String?) : RegisterNotificationTokenError {
      override fun toString(): String {
        return NotificationToken.decodeString("") + statusCode + NotificationToken.decodeString("") + message + ""
      }
    }
  }

  sealed interface RevokeNotificationTokenError {
    object Offline : RevokeNotificationTokenError {
      override fun toString(): String {
        return NotificationToken.decodeString("")
      }
    }

    object Timeout : RevokeNotificationTokenError {
      override fun toString(): String {
        return NotificationToken.decodeString("")
      }
    }

    data class System(val throwable: Throwable) : RevokeNotificationTokenError {
      override fun toString(): String {
        return NotificationToken.decodeString("") + throwable + ""
      }
    }

    data class Network(val statusCode: Int, val message: String?) : RevokeNotificationTokenError {
      override fun toString(): String {
        return NotificationToken.decodeString("") + statusCode + NotificationToken.decodeString("") + message + ""
      }
    }
  }

  /**
   * Event handling can only fail with a wrapped throwable, since this hierarchy has no offline,
   * timeout or network cases.
   */
  sealed interface NotifyNotificationEventError {
    data class System(val throwable: Throwable) : NotifyNotificationEventError {
      override fun toString(): String {
        return NotificationToken.decodeString("") + throwable + ""
      }
    }
  }

  suspend fun registerNotificationToken(notificationToken: NotificationToken): Result<Unit, RegisterNotificationTokenError>

  suspend fun revokeNotificationToken(notificationToken: NotificationToken): Result<Unit, RevokeNotificationTokenError>

  /**
   * Receives the raw JSON text alongside the typed event, so implementations can read the payload
   * directly.
   */
  suspend fun handleNotificationEvent(
    notificationEvent: NotificationEvent,
    jsonData: String
  ): Result<Unit, NotifyNotificationEventError>
}
