/*
 * Looks up the drawable for a rating level under the ES board, and provides the string decoder
 * that the other providers also call. getRatingIconResource picks a branch by the level's
 * hashCode, confirms it with a string match against a companion key, and returns the drawable or
 * null. Companion init fills those keys through initStrings and decode before any lookup reads
 * them. The companion also holds stateCounter, which the other providers' companion init blocks
 * set to 1780 and which the ratingKey16 and ratingKey18 branches may step.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import com.netflix.nfgsdk.R

class ESCountryContentAdvisoryProvider : com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.CountryContentAdvisoryProvider {

  val board: com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.AdvisoryBoard = com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.AdvisoryBoard.ES

  override fun getRatingIconResource(context: android.content.Context, ratingDetails: com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.RatingDetails,
                                     small: Boolean): Int? {
    val ratingLevel = ratingDetails.ratingLevel
    var advanceState = false
    // A null level has a null hashCode and falls to else. A hashCode hit whose string differs from
    // the key also gives -1, so a drawable is chosen only on an exact match.
    val resource = when (ratingLevel?.hashCode()) {
      1634 -> if (ratingLevel == ratingKey0) R.drawable.ca_es_ratings_0 else -1
      1661 -> if (ratingLevel == ratingKey7) R.drawable.ca_es_ratings_7 else -1
      1784 -> if (ratingLevel == ratingKey12) R.drawable.ca_es_ratings_12 else -1
      48656 -> if (ratingLevel == ratingKey16) {
        // 0x6f4 is 1780, so at the initial value the xor is zero and nothing is stepped.
        advanceState = (stateCounter xor 0x6f4) != 0
        R.drawable.ca_es_ratings_16
      } else -1
      1507423 -> if (ratingLevel == ratingKey18) {
        // At 1780 this is false; only a counter of 1779 or less starts the stepping.
        advanceState = stateCounter <= 1779
        R.drawable.ca_es_ratings_18
      } else -1
      else -> -1
    }
    if (advanceState) {
      // steps the shared counter; may loop indefinitely for some counter values
      while (true) {
        val current = stateCounter
        val next = current + 117
        if (next == 86) {
          while (true) {
            stateCounter = (stateCounter xor 0xa77) * 34
          }
        }
        if (next == 239) {
          stateCounter = current % 84 + current
          continue
        }
        // The loop leaves only through the assignment below, reached when current is 225 (sum 342)
        // or 91 (sum 208). The 239 case rewrites the counter and tries again.
        if (next == 342) {
          stateCounter = (current xor 0xe94) shr 126
        } else if (next != 208) {
          continue
        }
        // Kotlin uses only the low five bits of an Int shift count, so shr 105 acts as shr 9. For
        // current 91: 91 % 30 = 1, 1 shr 9 = 0, and 0 xor 0x6b3 = 1715.
        stateCounter = ((stateCounter % 30) shr 105) xor 0x6b3
        break
      }
    }
    // Non-positive results, including the -1 fallback, become null.
    return if (resource > 0) resource else null
  }

  /**
   * Returns null for every id.
   */
  override fun getAdvisoryIconResource(context: android.content.Context, id: String): Int? { return null }


  companion object {
    @JvmField
    var stateCounter = 1780

    private lateinit var ratingKey0: String
    private lateinit var ratingKey12: String
    private lateinit var ratingKey18: String
    private lateinit var ratingKey16: String
    private lateinit var ratingKey7: String
    private lateinit var contextParamName: String
    private lateinit var idParamName: String
    private lateinit var ratingDetailsParamName: String

    @JvmField
    var decodeTable: CharArray? = null

    init {
      initStrings(false)
    }

    @JvmStatic
    fun initStrings(check: Boolean) {
      // With check set, each key is assigned twice: once in the nested call and again below.
      if (check) { com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ESCountryContentAdvisoryProvider.Companion.initStrings(
          false) }
      ratingKey0 = com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ESCountryContentAdvisoryProvider.Companion.decode(
          "")
      ratingKey18 = com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ESCountryContentAdvisoryProvider.Companion.decode(
          "")
      ratingKey16 = com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ESCountryContentAdvisoryProvider.Companion.decode(
          "")
      contextParamName = com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ESCountryContentAdvisoryProvider.Companion.decode(
          "")
      ratingKey12 = com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ESCountryContentAdvisoryProvider.Companion.decode(
          "")
      ratingKey7 = com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ESCountryContentAdvisoryProvider.Companion.decode(
          "")
      idParamName = com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ESCountryContentAdvisoryProvider.Companion.decode(
          "")
      ratingDetailsParamName = com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ESCountryContentAdvisoryProvider.Companion.decode(
          "")
    }


    @JvmStatic
    fun decode(input: String): String {
      // lazy one time initialization
      if (decodeTable == null) {
        // With 0x7FFF entries, decode accepts inputs of at most 32767 chars. A longer input
        // indexes past the end and throws ArrayIndexOutOfBoundsException.
        decodeTable = CharArray(0x7FFF) { 0x00.toChar() }
        var state = 0x03
        for (i in 0..0x7FFE) {
          // All terms are non-negative, so the modulo keeps every entry in 0..62. Each entry
          // depends on the state left by the one before.
          state = (state + (i xor state) + 50) % 63
          decodeTable!![i] = state.toChar()
        }
      }

      // decode the value string
      val outBuffer = CharArray(input.length)
      val charData = input.toCharArray()

      for (i in input.indices)
        // Output char i is input char i xor table entry i. The buffer starts zeroed, so += sets
        // the value.
        outBuffer[i] += (charData[i].code xor decodeTable!![i].code)

      return String(outBuffer)
    }
  }
}
