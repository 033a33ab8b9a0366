/*
 * StringPair holds two strings and prints them as an opening fragment, first, a separator
 * fragment, second and ')'. The companion's init decodes those fragments and two param-name
 * strings before any instance exists.
 */
package app.graphql.types

public data class StringPair(
  public val first: String,
  public val second: String,
) {
  /**
   * StringPair("x", "y") renders openFragment, x, separatorFragment, y, then ')'.
   */
  override fun toString(): String =
    StringBuilder(openFragment).append(first).append(separatorFragment).append(second).append(')').toString()

  public companion object {
    private lateinit var firstParamName: String

    private lateinit var separatorFragment: String

    private lateinit var secondParamName: String

    private lateinit var openFragment: String

    // Decodes the string constants; when reset is true they are decoded once more beforehand.
    @JvmStatic
    public fun initConstants(reset: Boolean) {
      if (reset) {
        initConstants(false)
      }
      firstParamName = ObfuscatedStrings.decrypt("")
      separatorFragment = ObfuscatedStrings.decrypt("")
      secondParamName = ObfuscatedStrings.decrypt("")
      openFragment = ObfuscatedStrings.decrypt("")
    }

    init {
      initConstants(false)
    }
  }
}
