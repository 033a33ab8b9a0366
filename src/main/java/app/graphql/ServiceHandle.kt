/*
 * Wraps one optional handle string, with equality on that string and a toString made of the
 * decoded prefix, the value and a closing parenthesis.
 */
package app.graphql

class ServiceHandle(
  val fullHandle: String?,
) {
  companion object {
    // toString prefix, decoded when the class loads.
    internal lateinit var toStringPrefix: String

    init {
      ResponseDataAdapter.stateFlag = 1042
      initialize(false)
    }

    @JvmStatic
    fun initialize(reload: Boolean) {
      if (reload) {
        initialize(false)
      }
      toStringPrefix = ResponseDataAdapter.decryptString("")
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ServiceHandle) return false
    return fullHandle == other.fullHandle
  }

  /**
   * Kotlin's hashCode on a nullable value returns 0 for null, so two null handles are equal and
   * hash alike.
   */
  override fun hashCode() = fullHandle.hashCode()

  override fun toString() = buildString {
    append(toStringPrefix)
    append(fullHandle)
    append(')')
  }
}
