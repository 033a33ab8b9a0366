/*
 * Stores and reads back one notification token through suspending calls that return a Result. A
 * failed read reports one of three cases: the token was never stored, storage failed, or stored
 * data did not parse as a token.
 */
package com.netflix.games.messaging.internal

import com.netflix.games.Result

internal interface NotificationsStore {
  sealed interface ReadNotificationTokenError {
    /**
     * NotSet holds no data and keeps the default object toString, unlike the other cases, which
     * build text from decoded prefixes.
     */
    object NotSet : ReadNotificationTokenError

    data class System(val throwable: Throwable) : ReadNotificationTokenError {
      override fun toString(): String {
        return NotificationToken.decodeString("") + throwable + ""
      }
    }

    /**
     * Carries the token's own parse error, so stored but unreadable data can be told apart from
     * absence or an I/O failure.
     */
    data class ParseError(val error: NotificationToken.ParseError) : ReadNotificationTokenError {
      override fun toString(): String {
        return NotificationToken.decodeString("") + error + ""
      }
    }
  }

  sealed interface WriteNotificationTokenError {
    data class System(val throwable: Throwable) : WriteNotificationTokenError {
      override fun toString(): String {
        return NotificationToken.decodeString("") + throwable + ""
      }
    }
  }

  suspend fun readNotificationToken(): Result<NotificationToken, ReadNotificationTokenError>

  suspend fun writeNotificationToken(notificationToken: NotificationToken): Result<Unit, WriteNotificationTokenError>
}
