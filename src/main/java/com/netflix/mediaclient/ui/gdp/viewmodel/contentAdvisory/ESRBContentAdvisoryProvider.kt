/*
 * Looks up the ESRB drawable for a rating level, or returns null when no key matches.
 * getRatingIconResource picks a branch by the level's hashCode and confirms each hit by string
 * equality with a companion key. Companion init builds those keys with
 * ESCountryContentAdvisoryProvider.decode, after first setting that class's shared stateCounter
 * back to 1780.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import com.netflix.nfgsdk.R

class ESRBContentAdvisoryProvider : com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.CountryContentAdvisoryProvider {

  val board: com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.AdvisoryBoard = com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.AdvisoryBoard.ESRB

  override fun getRatingIconResource(context: android.content.Context, ratingDetails: com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.RatingDetails,
                                     small: Boolean): Int? {
    val ratingLevel = ratingDetails.ratingLevel
    // A null level falls to else. A matching hashCode with a different string gives -1, so only an
    // exact key match picks an icon.
    val resource = when (ratingLevel?.hashCode()) {
      1634 -> if (ratingLevel == ratingKeyE) R.drawable.esrb_rating_e else -1
      1753 -> if (ratingLevel == ratingKeyE10) R.drawable.esrb_rating_e10 else -1
      1784 -> if (ratingLevel == ratingKeyT) R.drawable.esrb_rating_t else -1
      48625 -> if (ratingLevel == ratingKeyM) R.drawable.esrb_rating_m else -1
      48656 -> if (ratingLevel == ratingKeyAO) R.drawable.esrb_rating_ao else -1
      else -> -1
    }
    // The -1 fallback becomes null for the caller.
    return if (resource > 0) resource else null
  }

  /**
   * Returns null for any id.
   */
  override fun getAdvisoryIconResource(context: android.content.Context, id: String): Int? { return null }

  companion object {
    private lateinit var ratingKeyE: String
    private lateinit var ratingKeyE10: String
    private lateinit var ratingKeyM: String
    private lateinit var ratingKeyT: String
    private lateinit var ratingKeyAO: String
    private lateinit var contextParamName: String
    private lateinit var idParamName: String
    private lateinit var ratingDetailsParamName: String

    init {
      // This runs before decode is used. At 1780, the ES provider's ratingKey16 and ratingKey18
      // branches both leave advanceState false.
      com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ESCountryContentAdvisoryProvider.stateCounter = 1780
      initStrings(false)

    }

    @JvmStatic
    fun initStrings(check: Boolean) {
      // With check set, every key is decoded twice. The values match, because decode depends only
      // on its input and a fixed table.
      if (check) { initStrings(false) }
      ratingKeyE = com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ESCountryContentAdvisoryProvider.Companion.decode(
          "")
      ratingKeyE10 = com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ESCountryContentAdvisoryProvider.Companion.decode(
          "")
      ratingKeyM = com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ESCountryContentAdvisoryProvider.Companion.decode(
          "")
      ratingKeyT = com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ESCountryContentAdvisoryProvider.Companion.decode(
          "")
      ratingKeyAO = com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ESCountryContentAdvisoryProvider.Companion.decode(
          "")
      contextParamName = com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ESCountryContentAdvisoryProvider.Companion.decode(
          "")
      idParamName = com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ESCountryContentAdvisoryProvider.Companion.decode(
          "")
      ratingDetailsParamName = com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ESCountryContentAdvisoryProvider.Companion.decode(
          "")
    }
  }
}
