/*
 * Sealed result of fetching the achievement list. ListSuccessState always reports SUCCESS, even
 * when its list is null, and ListState carries any status with an optional list. Both compare and
 * hash by their fields, and the list comparison is element by element. Their toString labels come
 * from ActionReceiver.decode in each companion's init.
 */
package app.achievements.data

import app.achievements.ActionReceiver
import app.achievements.AchievementErrorCode
import com.netflix.games.progression.achievements.db.AchievementEntry

internal sealed interface AchievementListState {
  /** The status of this fetch */
  val status: AchievementErrorCode

  /** The list of achievements fetched. */
  val achievements: List<AchievementEntry>?

  class ListSuccessState(override val achievements: List<AchievementEntry>?) :
      AchievementListState {
    override val status = AchievementErrorCode.SUCCESS

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ListSuccessState) return false

      // Status is constant here, so only the list decides equality.
      if (achievements != other.achievements) return false

      return true
    }

    override fun hashCode(): Int {
      // A null list hashes to 0.
      return achievements.hashCode()
    }

    override fun toString(): String {
      val sb = StringBuilder(listTextPrefix)
      sb.append(achievements)
      sb.append(')')
      return sb.toString()
    }

    companion object {
      private lateinit var listTextPrefix: String

      init {
        initStrings(false)
      }

      @JvmStatic
      fun initStrings(initMode: Boolean) {
        if (initMode) {
          initStrings(false)
        }
        listTextPrefix = ActionReceiver.decode("")
      }
    }
  }

  class ListState(
      override val status: AchievementErrorCode,
      override val achievements: List<AchievementEntry>? = null
  ) : AchievementListState {

    override fun toString(): String {
      val sb = StringBuilder(toStringPrefix)
      sb.append(status)
      sb.append(toStringSeparator)
      sb.append(achievements)
      sb.append(')')
      return sb.toString()
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ListState) return false

      if (status != other.status) return false
      if (achievements != other.achievements) return false

      return true
    }

    override fun hashCode(): Int {
      var result = status.hashCode() * 31
      // Hash is status * 31 + list hash; for a status hash of 5 and a null list this gives 155.
      result += achievements.hashCode()
      return result
    }

    companion object {
      private lateinit var toStringPrefix: String
      private lateinit var toStringSeparator: String
      private lateinit var statusNullMessage: String

      init {
        initStrings(false)
      }

      @JvmStatic
      fun initStrings(initMode: Boolean) {
        // Passing true repeats the assignments once more; the resulting values are the same.
        if (initMode) {
          initStrings(false)
        }
        toStringPrefix = ActionReceiver.decode("")
        toStringSeparator = ActionReceiver.decode("")
        statusNullMessage = ActionReceiver.decode("")
      }
    }
  }
}
