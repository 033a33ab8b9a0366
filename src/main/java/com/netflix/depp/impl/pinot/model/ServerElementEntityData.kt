/*
 * Wraps a Story, its SectionMetadata and a rank in three entity kinds of the same shape: equals
 * and hashCode over those three values, a toString built from companion text, and a tracking value
 * computed on first use. The kinds differ in where that tracking value comes from.
 * RankedElementEntity reads actor.first.itemRef, while the tertiary and secondary kinds read
 * owner.entityRef.entity.thumbnail. If that path ends in null, the tracking value is null.
 * Otherwise a TrackingEvent is built from that reference, the section's title, row and tracking
 * id, and the rank. Each companion decodes its own text fields when it loads, using its own key
 * table.
 */
package com.netflix.depp.impl.pinot.model

import com.netflix.cl.model.TrackingInfo
import ui.lazy.ElementDataSource
import app.graphql.Story
import app.sections.SectionMetadata
import app.sections.TextCodec
import app.tracking2.TrackingEvent

public interface ServerElementEntityData : ElementDataSource {

  /**
   * Its tracking value is built from the first actor's item reference.
   */
  public class RankedElementEntity(
    override val data: Story,
    public val sectionMetadata: SectionMetadata,
    public val rank: Int
  ) : ServerElementEntityData {

    /**
     * Computed on first read and then cached. equals and hashCode leave it out because it is
     * derived only from data, sectionMetadata and rank.
     */
    public val trackingInfo: TrackingInfo? by lazy {
      trackingInfo(this)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is RankedElementEntity) return false
      if (data != other.data) return false
      if (sectionMetadata != other.sectionMetadata) return false
      // The rank is part of identity, so the same story in the same section at positions 2 and 5
      // gives two unequal entities.
      if (rank != other.rank) return false
      return true
    }

    override fun hashCode(): Int {
      // Folds in the same three values that equals compares, so equal entities hash equally.
      var result = data.hashCode()
      result = 31 * result + sectionMetadata.hashCode()
      result = 31 * result + rank.hashCode()
      return result
    }

    override fun toString(): String {
      // The builder already holds the prefix, data, a separator, the metadata and a second
      // separator. The rank and the closing parenthesis are passed to TextCodec.appendAndBuild,
      // which returns the final string.
      return TextCodec.appendAndBuild(
        StringBuilder(toStringPrefix).apply {
          append(data)
          append(toStringSeparatorB)
          append(sectionMetadata)
          append(toStringSeparatorA)
        },
        rank,
        ')',
      )
    }

    public companion object {
      private lateinit var toStringPrefix: String
      @JvmField
      public var keyTable: CharArray? = null
      private lateinit var elementParamMessage: String
      private lateinit var dataParamMessage: String
      private lateinit var toStringSeparatorA: String
      private lateinit var metadataParamMessage: String
      private lateinit var elementNullMessage: String
      private lateinit var toStringSeparatorB: String

      // XORs each char with a generated key table.
      @JvmStatic
      public fun decodeString(src: String): String {
        var key = keyTable
        if (key == null) {
          // The table is built on first use and kept in this companion's keyTable. The constant 56
          // differs from the sibling classes, so each class has its own table. Entries stay in
          // 0..62 because of % 63.
          key = CharArray(32767)
          keyTable = key
          var k = 3
          for (i in 0 until 32767) {
            val xored = k xor i
            val next = k + xored + 56
            k = next % 63
            key[i] = k.toChar()
          }
        }
        // Characters are matched to key entries by index, so input longer than 32767 characters
        // would overrun the table.
        val dst = CharArray(src.length)
        for (i in src.indices) {
          dst[i] = (src[i].code xor key[i].code).toChar()
        }
        return String(dst)
      }

      @JvmStatic
      public fun initStrings(needsCall: Boolean) {
        // With true, the assignments below run twice, once through the nested call and once here.
        if (needsCall) initStrings(false)
        toStringSeparatorA = decodeString("")
        dataParamMessage = decodeString("")
        elementNullMessage = decodeString("")
        metadataParamMessage = decodeString("")
        elementParamMessage = decodeString("")
        toStringPrefix = decodeString("")
        toStringSeparatorB = decodeString("")
      }

      private fun trackingInfo(
        element: RankedElementEntity
      ): TrackingInfo? {
        val contentData = element.data

        // This is null when actor, its first element or that element's itemRef is missing, and the
        // whole tracking value is then null.
        val itemRef = contentData.actor?.first?.itemRef

        return if (itemRef != null)
          // For example, with an itemRef present, a null section title and rank 4, the event gets
          // an empty sectionTitle and rank 4. The last argument is null whenever any link from
          // actor down to pair is absent.
          TrackingEvent(
            itemRef.typeId,
            itemRef.title,
            element.sectionMetadata.title ?: "", // sectionTitle
            element.rank,
            element.sectionMetadata.row,
            element.sectionMetadata.trackingId,
            contentData.actor?.third?.container?.pair?.first
          )
        else
          null
      }

      init {
        initStrings(false)
      }
    }
  }

  /**
   * Same fields, equality and toString as RankedElementEntity, but its tracking value comes from
   * the owner's entity thumbnail.
   */
  public class TertiaryRankedElementEntity(
    override val data: Story,
    public val sectionMetadata: SectionMetadata,
    public val rank: Int
  ) : ServerElementEntityData {

    /**
     * Cached after the first read, and derived only from data, sectionMetadata and rank.
     */
    public val trackingInfo: TrackingInfo? by lazy {
      trackingInfo(this)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      // The type check means this entity never equals a RankedElementEntity or a
      // SecondaryRankedElementEntity, even when all three fields match.
      if (other !is TertiaryRankedElementEntity) return false
      if (data != other.data) return false
      if (sectionMetadata != other.sectionMetadata) return false
      if (rank != other.rank) return false
      return true
    }

    override fun hashCode(): Int {
      var result = data.hashCode()
      result = 31 * result + sectionMetadata.hashCode()
      result = 31 * result + rank.hashCode()
      return result
    }

    override fun toString(): String {
      return TextCodec.appendAndBuild(
        StringBuilder(toStringPrefix).apply {
          append(data)
          append(toStringSeparatorB)
          append(sectionMetadata)
          append(toStringSeparatorA)
        },
        rank,
        ')',
      )
    }

    public companion object {
      private lateinit var toStringPrefix: String
      @JvmField
      public var keyTable: CharArray? = null
      private lateinit var elementParamMessage: String
      private lateinit var dataParamMessage: String
      private lateinit var toStringSeparatorA: String
      private lateinit var metadataParamMessage: String
      private lateinit var elementNullMessage: String
      private lateinit var toStringSeparatorB: String

      // XORs each char with a generated key table.
      @JvmStatic
      public fun decodeString(src: String): String {
        var key = keyTable
        if (key == null) {
          key = CharArray(32767)
          keyTable = key
          var k = 3
          for (i in 0 until 32767) {
            val xored = k xor i
            // Uses the constant 21, so this class's key table differs from its siblings'.
            val next = k + xored + 21
            k = next % 63
            key[i] = k.toChar()
          }
        }
        val dst = CharArray(src.length)
        for (i in src.indices) {
          dst[i] = (src[i].code xor key[i].code).toChar()
        }
        return String(dst)
      }

      @JvmStatic
      public fun initStrings(needsCall: Boolean) {
        if (needsCall) initStrings(false)
        dataParamMessage = decodeString("")
        metadataParamMessage = decodeString("")
        elementNullMessage = decodeString("")
        toStringSeparatorB = decodeString("")
        elementParamMessage = decodeString("")
        toStringSeparatorA = decodeString("")
        toStringPrefix = decodeString("")
      }

      private fun trackingInfo(
        element: TertiaryRankedElementEntity
      ): TrackingInfo? {
        val contentData = element.data

        // This is null if owner, entityRef, entity or thumbnail is missing. In that case no event
        // is built.
        val thumbnail = contentData.owner?.entityRef?.entity?.thumbnail

        return if (thumbnail != null)
          // Takes the thumbnail's count and kind as the first two values. The section title falls
          // back to an empty string, and the last argument becomes null when any link from owner
          // down to pair is absent.
          TrackingEvent(
            thumbnail.count,
            thumbnail.kind,
            element.sectionMetadata.title ?: "", // sectionTitle
            element.rank,
            element.sectionMetadata.row,
            element.sectionMetadata.trackingId,
            contentData.owner?.artworkHolder?.artwork?.pair?.first
          )
        else
          null
      }

      init {
        initStrings(false)
      }
    }
  }

  /**
   * Its tracking logic matches TertiaryRankedElementEntity. Only the class, and so its equals type
   * check, and its key table constant differ.
   */
  public class SecondaryRankedElementEntity(
    override val data: Story,
    public val sectionMetadata: SectionMetadata,
    public val rank: Int
  ) : ServerElementEntityData {

    public val trackingInfo: TrackingInfo? by lazy {
      trackingInfo(this)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      // Matching on this exact class keeps an entity of this kind unequal to either sibling kind
      // that holds the same values.
      if (other !is SecondaryRankedElementEntity) return false
      if (data != other.data) return false
      if (sectionMetadata != other.sectionMetadata) return false
      if (rank != other.rank) return false
      return true
    }

    override fun hashCode(): Int {
      var result = data.hashCode()
      result = 31 * result + sectionMetadata.hashCode()
      result = 31 * result + rank.hashCode()
      return result
    }

    override fun toString(): String {
      return TextCodec.appendAndBuild(
        StringBuilder(toStringPrefix).apply {
          append(data)
          append(toStringSeparatorB)
          append(sectionMetadata)
          append(toStringSeparatorA)
        },
        rank,
        ')',
      )
    }

    public companion object {
      private lateinit var toStringPrefix: String
      @JvmField
      public var keyTable: CharArray? = null
      private lateinit var elementParamMessage: String
      private lateinit var dataParamMessage: String
      private lateinit var toStringSeparatorA: String
      private lateinit var metadataParamMessage: String
      private lateinit var elementNullMessage: String
      private lateinit var toStringSeparatorB: String

      // XORs each char with a generated key table.
      @JvmStatic
      public fun decodeString(src: String): String {
        var key = keyTable
        if (key == null) {
          key = CharArray(32767)
          keyTable = key
          var k = 3
          for (i in 0 until 32767) {
            val xored = k xor i
            // Uses the constant 38, so this class builds its own key table.
            val next = k + xored + 38
            k = next % 63
            key[i] = k.toChar()
          }
        }
        val dst = CharArray(src.length)
        for (i in src.indices) {
          dst[i] = (src[i].code xor key[i].code).toChar()
        }
        return String(dst)
      }

      @JvmStatic
      public fun initStrings(needsCall: Boolean) {
        if (needsCall) initStrings(false)
        toStringSeparatorB = decodeString("")
        toStringSeparatorA = decodeString("")
        metadataParamMessage = decodeString("")
        elementParamMessage = decodeString("")
        toStringPrefix = decodeString("")
        elementNullMessage = decodeString("")
        dataParamMessage = decodeString("")
      }

      private fun trackingInfo(
        element: SecondaryRankedElementEntity
      ): TrackingInfo? {
        val contentData = element.data

        // The same thumbnail path as the tertiary kind; a missing link anywhere in it yields a
        // null tracking value.
        val thumbnail = contentData.owner?.entityRef?.entity?.thumbnail

        return if (thumbnail != null)
          TrackingEvent(
            thumbnail.count,
            thumbnail.kind,
            element.sectionMetadata.title ?: "", // sectionTitle
            element.rank,
            element.sectionMetadata.row,
            element.sectionMetadata.trackingId,
            contentData.owner?.artworkHolder?.artwork?.pair?.first
          )
        else
          null
      }

      init {
        // Assigns the lateinit text fields when the companion loads, before any toString can read
        // them.
        initStrings(false)
      }
    }
  }

}
