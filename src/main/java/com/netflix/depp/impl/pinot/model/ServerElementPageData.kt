/*
 * Represents a page as its ExpressionNode plus a list of section data, built either from that page
 * alone or added after a previous page's sections. The one-argument constructor asks
 * SectionDataFactory for the page's sections. The two-argument constructor keeps the previous
 * page's sections and adds new ones numbered from the previous count, so loading page after page
 * grows one list. equals and hashCode cover the node and the section list. toString uses text the
 * companion decodes when it loads.
 */
package com.netflix.depp.impl.pinot.model

import app.graphql.ExpressionNode
import app.sections.ListTextCodec
import sections.PageDataSource
import app.sections.SectionDataFactory

public interface ServerElementPageData {

  public class PageData(
    override val pageData: ExpressionNode,
    public val sections: List<ServerElementSectionData>,
  ) : PageDataSource {

    public constructor(pageData: ExpressionNode) : this(pageData, SectionDataFactory.sections(pageData))

    /**
     * Pass null as previousPage for the first page; this then behaves like starting from an empty
     * list, with offset 0.
     */
    public constructor(
      pageData: ExpressionNode,
      previousPage: PageData?,
    ) : this(pageData, combinedSections(pageData, previousPage))

    /**
     * Falls back to an empty string when the node has no tracking info or no request id.
     */
    private val label: String = pageData.info.tracking?.requestId ?: ""

    override fun toString(): String {
      return ListTextCodec.appendListChar(
        StringBuilder(toStringPrefix).apply {
          append(pageData)
          append(toStringSeparator)
        },
        sections,
        ')',
      )
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PageData) return false
      if (pageData != other.pageData) return false
      // Section lists compare element by element, so pages holding equal sections in a different
      // order are unequal.
      if (sections != other.sections) return false
      return true
    }

    override fun hashCode(): Int {
      var result = pageData.hashCode()
      result = 31 * result + sections.hashCode()
      return result
    }

    public companion object {
      private lateinit var sectionsParamMessage: String
      private lateinit var dataParamMessage: String
      private lateinit var toStringPrefix: String
      @JvmField
      public var keyTable: CharArray? = null
      @JvmField
      public var loopGuard: Int = 8847
      private lateinit var toStringSeparator: String

      private fun combinedSections(
        pageData: ExpressionNode,
        previousPage: PageData?,
      ): List<ServerElementSectionData> {
        // A null previous page counts as having no sections, so the offset below is 0.
        val previousSections = previousPage?.sections.orEmpty()
        // For example, a previous page with 3 sections and a new node yielding 2 gives a list of
        // 5. The new sections are created with offset 3, after the old ones.
        return previousSections + SectionDataFactory.sectionsWithOffset(pageData, previousSections.size)
      }

      // XORs each char with a generated key table.
      @JvmStatic
      public fun decodeString(src: String): String {
        var key = keyTable
        if (key == null) {
          key = CharArray(32767)
          keyTable = key
          var k = 3
          for (i in 0 until 32767) {
            // This packs the sibling classes' xor, add and modulo steps into one expression with
            // the constant 45. Every entry stays in 0..62.
            k = ((k xor i) + k + 45) % 63
            key[i] = k.toChar()
          }
        }
        val dst = CharArray(src.length)
        var i = 0
        // The output is built one character at a time by XOR with the key entry at the same index.
        // Input longer than the 32767-entry table would overrun it.
        while (i < src.length) {
          dst[i] = (src[i].code xor key[i].code).toChar()
          i++
          // loopGuard stays 8847 (0x228f), so this branch never runs.
          if ((loopGuard xor 0x228f) != 0) {
            while (true) {
              val guard = loopGuard
              val next = guard + 65
              if (next != 50) {
                if (next != 163) {
                  continue
                }
              } else {
                loopGuard = (guard xor 0x95e) shr 48
              }
              while (true) {
                loopGuard += guard
              }
            }
          }
        }
        return String(dst)
      }

      @JvmStatic
      public fun initStrings(needsCall: Boolean) {
        if (needsCall) initStrings(false)
        dataParamMessage = decodeString("")
        toStringPrefix = decodeString("")
        toStringSeparator = decodeString("")
        sectionsParamMessage = decodeString("")
      }

      init {
        // Sets the lateinit text fields when the companion loads, so toString finds them assigned.
        initStrings(false)
      }
    }
  }
}
