/*
 * Maps a USK rating level to its drawable and supplies no advisory icons. The companion's init
 * sets ESCountryContentAdvisoryProvider's stateCounter and then fills the five level keys through
 * that class's decode. This happens at class load, so the keys are in place before
 * getRatingIconResource compares against them.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context
import com.netflix.nfgsdk.R

class USKContentAdvisoryProvider : CountryContentAdvisoryProvider {
    val board = AdvisoryBoard.USK

    /**
     * Returns null for any id; no advisory icon is defined for this board.
     */
    override fun getAdvisoryIconResource(context: Context, id: String) : Int? {
        return null
    }

    override fun getRatingIconResource(context: Context, ratingDetails: RatingDetails, small: Boolean) : Int? {
        // ratingLevel is compared as given, with no case folding, against the keys in order; the
        // first equal key wins and anything else gives -1.
        val icon = when (ratingDetails.ratingLevel) {
            usk0Key -> R.drawable.ic_usk_0
            usk6Key -> R.drawable.ic_usk_6
            usk12Key -> R.drawable.ic_usk_12
            usk16Key -> R.drawable.ic_usk_16
            usk18Key -> R.drawable.ic_usk_18
            else -> -1
        }
        // -1 is not a valid resource id, so an unknown or unmatched level returns null.
        return if (icon > 0) icon else null
    }

    companion object {
        private var idName: String? = null;
        private var contextName: String? = null;
        private var ratingDetailsName: String? = null;
        private var usk0Key: String? = null;
        private var usk6Key: String? = null;
        private var usk12Key: String? = null;
        private var usk16Key: String? = null;
        private var usk18Key: String? = null

        init {
            // The shared counter is written before any of the decode calls below run.
            ESCountryContentAdvisoryProvider.stateCounter = 1780
            initUskStrings(false)
        }
        @JvmStatic
        fun initUskStrings(constructing: Boolean) {
            // Re-runs itself once when asked to.
            if (constructing) {
                // The nested call passes false, so the keys are assigned twice at most and the
                // outer pass sets their final values.
                initUskStrings(constructing.not())
            }
            usk0Key = ESCountryContentAdvisoryProvider.decode("")
            usk6Key = ESCountryContentAdvisoryProvider.decode("")
            contextName = ESCountryContentAdvisoryProvider.decode("")
            idName = ESCountryContentAdvisoryProvider.decode("")
            usk12Key = ESCountryContentAdvisoryProvider.decode("")
            ratingDetailsName = ESCountryContentAdvisoryProvider.decode("")
            usk18Key = ESCountryContentAdvisoryProvider.decode("")
            usk16Key = ESCountryContentAdvisoryProvider.decode("")
        }
    }
}
