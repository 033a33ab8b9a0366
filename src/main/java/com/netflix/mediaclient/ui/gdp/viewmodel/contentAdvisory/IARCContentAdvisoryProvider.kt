/*
 * Looks up the IARC drawable for a rating level, or returns null. getRatingIconResource picks a
 * branch by the level's hashCode and confirms it by string equality with a companion key. The
 * ratingKey7 branch and the fallback branch first test the companion's scrambleState. Companion
 * init sets ESCountryContentAdvisoryProvider's stateCounter to 1780 and then builds the keys with
 * that class's decode.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import com.netflix.nfgsdk.R

class IARCContentAdvisoryProvider : com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.CountryContentAdvisoryProvider {

  val board: com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.AdvisoryBoard = com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.AdvisoryBoard.IARC

  override fun getRatingIconResource(context: android.content.Context, ratingDetails: com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.RatingDetails,
                                     small: Boolean): Int? {
    val ratingLevel = ratingDetails.ratingLevel
    // Unlike the other providers, a null level has its own branch. That branch gives -1 and never
    // reaches the scrambleState checks in else.
    val resource = when (ratingLevel?.hashCode()) {
      null -> -1
      1634 -> if (ratingLevel == ratingKey3) R.drawable.iarc_rating_3 else -1
      // scrambleState starts at 2330, which is 0x91a. So at that value the guard below is false,
      // and a ratingKey7 match returns iarc_rating_7 at once.
      1661 -> if (ratingLevel == ratingKey7) {
        // loops indefinitely unless scrambleState is 0x91a
        if ((scrambleState xor 0x91a) != 0) {
          while (true) {
            val current = scrambleState
            // Each listed sum enters an inner loop that keeps rewriting scrambleState. Any other
            // sum repeats the outer loop with the value unchanged.
            when (current + 117) {
              28 -> while (true) {
                scrambleState = (scrambleState xor 0x1357) % 5
              }
              155 -> while (true) {
                // Kotlin uses only the low five bits of an Int shift count, so shr 36 acts as shr
                // 4.
                scrambleState = (scrambleState shr 36) * 34 + current
              }
              309 -> while (true) {
                scrambleState %= 121
              }
            }
          }
        }
        R.drawable.iarc_rating_7
      } else -1
      1784 -> if (ratingLevel == ratingKey12) R.drawable.iarc_rating_12 else -1
      48656 -> if (ratingLevel == ratingKey16) R.drawable.iarc_rating_16 else -1
      1507423 -> if (ratingLevel == ratingKey18) R.drawable.iarc_rating_18 else -1
      else -> {
        // loops indefinitely unless scrambleState is 0x91a
        if ((scrambleState xor 0x91a) != 0) {
          while (true) {
            val current = scrambleState
            // Only a scrambleState of 67 gets past this test. The xor chain then gives 1972, and
            // the loop goes on with that value.
            if (current + 13 != 80) {
              continue
            }
            scrambleState = current xor 0x752 xor 0x89b xor 0x83e
          }
        }
        -1
      }
    }
    // Non-positive results, including -1 from the null and else branches, become null.
    return if (resource > 0) resource else null
  }

  /**
   * Returns null for every id.
   */
  override fun getAdvisoryIconResource(context: android.content.Context, id: String): Int? { return null }

  companion object {
    private lateinit var ratingKey3: String
    private lateinit var ratingKey7: String
    private lateinit var ratingKey12: String
    private lateinit var ratingKey16: String
    private lateinit var ratingKey18: String
    private lateinit var contextParamName: String
    private lateinit var idParamName: String
    private lateinit var ratingDetailsParamName: String
    @JvmField
    var scrambleState = 2330

    init {
      // This runs before initStrings, so the ES provider's counter is 1780 whenever this companion
      // finishes loading.
      com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ESCountryContentAdvisoryProvider.stateCounter = 1780
      initStrings(false)
    }

    @JvmStatic
    fun initStrings(check: Boolean) {
      // With check set, each key is decoded and assigned twice. The later assignment writes the
      // same value.
      if (check) { initStrings(false) }
      ratingKey3 = com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ESCountryContentAdvisoryProvider.Companion.decode(
          "")
      ratingKey7 = com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ESCountryContentAdvisoryProvider.Companion.decode(
          "")
      ratingKey12 = com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ESCountryContentAdvisoryProvider.Companion.decode(
          "")
      ratingKey16 = com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ESCountryContentAdvisoryProvider.Companion.decode(
          "")
      ratingKey18 = com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ESCountryContentAdvisoryProvider.Companion.decode(
          "")
      contextParamName = com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ESCountryContentAdvisoryProvider.Companion.decode(
          "")
      ratingDetailsParamName = com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ESCountryContentAdvisoryProvider.Companion.decode(
          "")
      idParamName = com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ESCountryContentAdvisoryProvider.Companion.decode(
          "")
    }


  }
}
