/*
 * Holds a typename, an entity id and an optional Data part, with a hand-written hashCode and
 * toString. The text for toString is held in companion fields that the companion's init fills when
 * the class is first loaded, so they are set before any instance exists.
 */
package app.graphql

internal data class GameRef(
  val typename: String,
  val unifiedEntityId: String,
  val onGame: Data?,
) {
  /**
   * Combines the fields with factor 31 in declaration order; a null onGame adds 0.
   */
  override fun hashCode(): Int {
    var result = typename.hashCode()
    result = 31 * result + unifiedEntityId.hashCode()
    result = 31 * result + (onGame?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String = StringBuilder(toStringPrefix).append(typename).append(toStringSeparator).append(unifiedEntityId).append(toStringSuffix).append(onGame).append(')').toString()

  internal data class Data(
    val __typename: String,
    internal val fragmentBAdapter2: FragmentBAdapter2,
  ) {
    override fun toString(): String = StringBuilder("GameRef.Data(")
          .append("__typename=")
          .append(__typename)
          .append(", ")
          .append("fragmentBAdapter2=")
          .append(fragmentBAdapter2)
          .append(")")
          .toString()
  }

  private companion object {
    private lateinit var toStringPrefix: String

    private lateinit var toStringSeparator: String

    private lateinit var toStringSuffix: String

    /**
     * With true, it first calls itself with false and then runs the assignments again, so each
     * field is set twice; with false, each field is set once.
     */
    fun initStrings(encryptedString: Boolean) {
      if (encryptedString) {
        initStrings(false)
      }
      unifiedEntityIdArgName = ResponseDataAdapter.decryptString("")
      toStringPrefix = ResponseDataAdapter.decryptString("")
      toStringSeparator = ResponseDataAdapter.decryptString("")
      argName = ResponseDataAdapter.decryptString("")
      toStringSuffix = ResponseDataAdapter.decryptString("")
    }

    init {
      ResponseDataAdapter.stateFlag = 1042
      initStrings(false)
    }

    /**
     * A lateinit property has no initializer, so declaring it after the init block does not reset
     * the value initStrings stored.
     */
    lateinit var unifiedEntityIdArgName: String

    lateinit var argName: String
  }
}
