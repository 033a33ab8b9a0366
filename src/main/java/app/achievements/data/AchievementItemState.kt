/*
 * Sealed result of fetching one achievement. LoadedState always reports SUCCESS and holds a
 * non-null entry, while ErrorState carries any status, an optional entry and an optional message.
 * Each class defines value equality and hashing by hand. toString is built from labels that each
 * companion fills from ActionReceiver.decode when the class is initialised.
 */
package app.achievements.data

import app.achievements.ActionReceiver
import app.achievements.AchievementErrorCode
import com.netflix.games.progression.achievements.db.AchievementEntry

internal sealed interface AchievementItemState {
  /** The status of this fetch. */
  val status: AchievementErrorCode

  /** The achievement fetched. This can be null or set even if the status is not SUCCESS */
  val achievement: AchievementEntry?

  class LoadedState(override val achievement: AchievementEntry) : AchievementItemState {
    // Constant, so equality and hashing below depend on the achievement alone.
    override val status = AchievementErrorCode.SUCCESS

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LoadedState) return false

      if (achievement != other.achievement) return false

      return true
    }

    override fun hashCode(): Int {
      return achievement.hashCode()
    }

    override fun toString(): String {
      return "${toStringPrefix}$achievement)"
    }

    companion object {
      private lateinit var toStringPrefix: String
      private lateinit var achievementNullMessage: String

      init {
        initStrings(false)
      }

      @JvmStatic
      fun initStrings(initMode: Boolean) {
        // With true the method calls itself with false and then assigns again, so the fields end
        // up the same either way.
        if (initMode) {
          initStrings(false)
        }
        toStringPrefix = ActionReceiver.decode("")
        achievementNullMessage = ActionReceiver.decode("")
      }
    }
  }

  class ErrorState(
      override val status: AchievementErrorCode,
      override val achievement: AchievementEntry? = null,
      private val errorMessage: String? = null
  ) : AchievementItemState {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ErrorState) return false

      if (status != other.status) return false
      if (achievement != other.achievement) return false
      if (errorMessage != other.errorMessage) return false

      return true
    }

    override fun hashCode(): Int {
      // Combines as ((status * 31) + achievement) * 31 + message; a null achievement or message
      // hashes to 0 through Kotlin's nullable hashCode.
      var result = status.hashCode() * 31
      result = (result + achievement.hashCode()) * 31
      result += errorMessage.hashCode()
      return result
    }

    /**
     * Output is prefix, status, status label, achievement, suffix, message, then ')'; a null
     * achievement or message appends as "null".
     */
    override fun toString(): String {
      val sb = StringBuilder(toStringPrefix)
      sb.append(status)
      sb.append(toStringStatusLabel)
      sb.append(achievement)
      sb.append(toStringSuffix)
      sb.append(errorMessage)
      sb.append(')')
      return sb.toString()
    }

    companion object {
      private lateinit var toStringPrefix: String
      private lateinit var toStringStatusLabel: String
      private lateinit var toStringSuffix: String
      private lateinit var statusNullMessage: String

      init {
        initStrings(false)
      }

      @JvmStatic
      fun initStrings(initMode: Boolean) {
        if (initMode) {
          initStrings(false)
        }
        toStringPrefix = ActionReceiver.decode("")
        toStringStatusLabel = ActionReceiver.decode("")
        toStringSuffix = ActionReceiver.decode("")
        statusNullMessage = ActionReceiver.decode("")
      }
    }
  }
}
