/*
 * Wraps one nullable ListDetail with value equality, hashing where null gives 0, and a toString of
 * a companion-loaded prefix, the value and ')'.
 */
package app.graphql

class ArtworkHolder(
  val verticalArtwork: ListDetail?,
) {
  override fun toString() = buildString { append(prefix).append(verticalArtwork).append(')') }
  override fun equals(other: Any?) = when {
    this === other -> true
    other !is ArtworkHolder -> false
    verticalArtwork != other.verticalArtwork -> false
    else -> true
  }
  override fun hashCode() = verticalArtwork?.hashCode()?:0

  companion object {
    private lateinit var prefix: String
    init {
      ResponseDataAdapter.stateFlag = 1042
      initStrings(false)
    }

    @JvmStatic
    fun initStrings(reinit: Boolean) {
      // With reinit true the assignment to prefix runs twice, once in the nested call and once
      // below.
      if (reinit) {
        initStrings(false)
      }
      prefix = ResponseDataAdapter.decryptString("")
    }
  }
}
