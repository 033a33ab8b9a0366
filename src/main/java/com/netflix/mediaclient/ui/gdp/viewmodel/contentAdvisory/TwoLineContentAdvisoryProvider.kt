/*
 * Implements CountryContentAdvisoryProvider by returning null for every rating and advisory icon
 * request, so callers never get an icon from it. Its companion still sets the shared stateCounter
 * and fills three private strings at class initialization.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context

/**
 * [CountryContentAdvisoryProvider] that supplies no icons
 */
class TwoLineContentAdvisoryProvider : CountryContentAdvisoryProvider {

    override fun getAdvisoryIconResource(context: Context, id: String): Int? {
        return null
    }

    override fun getRatingIconResource(context: Context, ratingDetails: RatingDetails, small: Boolean): Int? {
        return null
    }

    companion object {
        private lateinit var idParamName: String
        private lateinit var ratingDetailsParamName: String
        private lateinit var contextParamName: String

        init {
            // Sets the shared stateCounter to 1780 and assigns the three strings when the class is
            // initialized.
            ESCountryContentAdvisoryProvider.stateCounter = 1780; initTwoLineStrings(false)
        }

        @JvmStatic
        fun initTwoLineStrings(reinit: Boolean) {
            // With reinit true the three assignments run twice; with false they run once.
            if (reinit) { initTwoLineStrings(false) }
            contextParamName = ESCountryContentAdvisoryProvider.decode("")
            ratingDetailsParamName = ESCountryContentAdvisoryProvider.decode("")
            idParamName = ESCountryContentAdvisoryProvider.decode("")
        }
    }
}
