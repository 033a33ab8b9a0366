/*
 * Holds a story fragment with a required id and four optional parts: actor, owner, media and
 * stats. Equality and hash cover the five fields in declaration order, and toString interleaves
 * companion labels with the values. The companion's initializer sets ResponseDataAdapter.stateFlag
 * before decrypting the labels.
 */
package app.graphql

import com.apollographql.apollo3.api.Fragment

class Story(
  val id: String,
  val actor: Actor?,
  val owner: ElementRef?,
  val media: FragmentDataPair?,
  val stats: ListedData?,
) : Fragment.Data {
  /**
   * Equal only when id and all four optional parts match, a null matching only a null.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Story) return false
    if (id != other.id) return false
    if (actor != other.actor) return false
    if (owner != other.owner) return false
    if (media != other.media) return false
    if (stats != other.stats) return false
    return true
  }

  /**
   * Nulls add 0; e.g. with all four parts null the result is the id's hash times 31⁴.
   */
  override fun hashCode(): Int {
    var hold = id.hashCode()
    hold = 31 * hold + (actor?.hashCode() ?: 0)
    hold = 31 * hold + (owner?.hashCode() ?: 0)
    hold = 31 * hold + (media?.hashCode() ?: 0)
    hold = 31 * hold + (stats?.hashCode() ?: 0)
    return hold
  }

  /**
   * Appends, in this order: actorLabel, id, prefixLabel, actor, statsLabel, owner, ownerLabel,
   * media, mediaLabel, stats and ')'; null parts print as null.
   */
  override fun toString(): String = buildString {
    append(actorLabel)
    append(id)
    append(prefixLabel)
    append(actor)
    append(statsLabel)
    append(owner)
    append(ownerLabel)
    append(media)
    append(mediaLabel)
    append(stats)
    append(')')
  }


  companion object {
    internal lateinit var mediaLabel: String

    internal lateinit var idLabel: String

    internal lateinit var prefixLabel: String
    internal lateinit var ownerLabel: String
    internal lateinit var actorLabel: String

    internal lateinit var statsLabel: String

    init {
      ResponseDataAdapter.stateFlag = 1042
      initLabels(false)
    }

    /**
     * With again set, the inner call takes the default false, so the labels are assigned twice and
     * the recursion stops after one level.
     */
    fun initLabels(again: Boolean = false) {
      if (again) initLabels()

      mediaLabel = ResponseDataAdapter.decryptString("")

      actorLabel = ResponseDataAdapter.decryptString("")
      ownerLabel = ResponseDataAdapter.decryptString("")
      idLabel = ResponseDataAdapter.decryptString("")
      statsLabel = ResponseDataAdapter.decryptString("")
      prefixLabel = ResponseDataAdapter.decryptString("")
    }
  }
}
