/*
 * Looks up the GRAC drawable for a rating level, or returns null. getRatingIconResource branches
 * on the level's hashCode and accepts a branch only when the string equals the matching companion
 * key. Those keys come from ESCountryContentAdvisoryProvider.decode, called in companion init
 * right after that class's stateCounter is set to 1780.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import com.netflix.nfgsdk.R

class GRACContentAdvisoryProvider : com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.CountryContentAdvisoryProvider {

  val board: com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.AdvisoryBoard = com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.AdvisoryBoard.GRAC

  override fun getRatingIconResource(context: android.content.Context, ratingDetails: com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.RatingDetails,
                                     small: Boolean): Int? {
    val ratingLevel = ratingDetails.ratingLevel
    // A null level reaches else. A hashCode hit whose string differs from the key yields -1 and
    // not a drawable.
    val resource = when (ratingLevel?.hashCode()) {
      1634 -> if (ratingLevel == ratingKeyAll) R.drawable.grac_rating_all else -1
      1753 -> if (ratingLevel == ratingKey12) R.drawable.grac_rating_12 else -1
      1820 -> if (ratingLevel == ratingKey15) R.drawable.grac_rating_15 else -1
      48691 -> if (ratingLevel == ratingKey18) R.drawable.grac_rating_18 else -1
      48692 -> if (ratingLevel == ratingKey19) R.drawable.grac_rating_19 else -1
      else -> -1
    }
    // Maps the -1 fallback to null.
    return if (resource > 0) resource else null
  }

  /**
   * No advisory icons here: every id gives null.
   */
  override fun getAdvisoryIconResource(context: android.content.Context, id: String): Int? { return null }

  companion object {
    private lateinit var ratingKeyAll: String
    private lateinit var ratingKey12: String
    private lateinit var ratingKey15: String
    private lateinit var ratingKey18: String
    private lateinit var ratingKey19: String
    private lateinit var idParamName: String
    private lateinit var contextParamName: String
    private lateinit var ratingDetailsParamName: String
    init {
      // Loading this companion puts the ES provider's shared counter back to 1780. Its stepping
      // checks then stay off until something changes it.
      com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ESCountryContentAdvisoryProvider.stateCounter = 1780
      initStrings(false)
    }

    @JvmStatic
    fun initStrings(check: Boolean) {
      // The order of assignment has no effect, since each decode call is independent of the
      // others. With check set, all keys are decoded twice.
      if (check) { initStrings(false) }
      idParamName = com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ESCountryContentAdvisoryProvider.Companion.decode(
          "")
      contextParamName = com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ESCountryContentAdvisoryProvider.Companion.decode(
          "")
      ratingKey18 = com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ESCountryContentAdvisoryProvider.Companion.decode(
          "")
      ratingKey15 = com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ESCountryContentAdvisoryProvider.Companion.decode(
          "")
      ratingDetailsParamName = com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ESCountryContentAdvisoryProvider.Companion.decode(
          "")
      ratingKey19 = com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ESCountryContentAdvisoryProvider.Companion.decode(
          "")
      ratingKey12 = com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ESCountryContentAdvisoryProvider.Companion.decode(
          "")
      ratingKeyAll = com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ESCountryContentAdvisoryProvider.Companion.decode(
          "")
    }
  }
}
