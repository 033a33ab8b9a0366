/*
 * Wraps one nullable ConfigurationHandle with value equality, hashing where null gives 0, and a
 * toString of prefix, value and ')'.
 */
package app.graphql

class ConfigHolder(
  val handleConfiguration: ConfigurationHandle?,
) {
  override fun toString() = buildString { append(prefix).append(handleConfiguration).append(')') }
  override fun equals(other: Any?) = when {
    this === other -> true
    other !is ConfigHolder -> false
    handleConfiguration != other.handleConfiguration -> false
    else -> true
  }
  override fun hashCode() = handleConfiguration?.hashCode()?:0

  companion object {
    lateinit var prefix: String
    init {
      // ResponseDataAdapter.stateFlag is set before initStrings runs, so prefix is loaded after
      // the flag is assigned.
      ResponseDataAdapter.stateFlag = 1042
      initStrings(false)
    }

    @JvmStatic
    fun initStrings(reinit: Boolean) {
      if (reinit) {
        initStrings(false)
      }
      prefix = ResponseDataAdapter.decryptString("")
    }
  }
}
