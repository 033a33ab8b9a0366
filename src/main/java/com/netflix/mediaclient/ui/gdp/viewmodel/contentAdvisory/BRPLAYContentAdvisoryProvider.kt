/*
 * Maps a BR_PLAY board rating level to the same ca_br_ratings drawables used by the Brazil
 * provider, with six branches and no A-prefixed ratings, and never supplies advisory icons. The
 * comparison strings are decoded into lateinit companion fields when the companion first
 * initializes, after it sets ESCountryContentAdvisoryProvider.stateCounter.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context
import com.netflix.nfgsdk.R

class BRPLAYContentAdvisoryProvider : CountryContentAdvisoryProvider {
    val board: AdvisoryBoard = AdvisoryBoard.BR_PLAY

    override fun getAdvisoryIconResource(context: Context, id: String): Int? {
        return null
    }

    override fun getRatingIconResource(context: Context, ratingDetails: RatingDetails, small: Boolean): Int? {
        // Unlike the Brazil provider, this reads ratingLevel and does not uppercase it. The level
        // must therefore equal a stored string exactly, including case, and the first matching
        // branch wins.
        return when (ratingDetails.ratingLevel) {
            ratingL -> R.drawable.ca_br_ratings_l
            rating10 -> R.drawable.ca_br_ratings_10
            rating12 -> R.drawable.ca_br_ratings_12
            rating14 -> R.drawable.ca_br_ratings_14
            rating16 -> R.drawable.ca_br_ratings_16
            rating18 -> R.drawable.ca_br_ratings_18
            else -> -1
        }.let { if (it > 0) it else null }
    }

    companion object {
        @JvmStatic
        fun initStrings(twice: Boolean) {
            if (twice) {
                initStrings(false)
            }
            rating14 = ESCountryContentAdvisoryProvider.decode("")
            ratingL = ESCountryContentAdvisoryProvider.decode("")
            rating10 = ESCountryContentAdvisoryProvider.decode("")
            rating16 = ESCountryContentAdvisoryProvider.decode("")
            contextName = ESCountryContentAdvisoryProvider.decode("")
            rating18 = ESCountryContentAdvisoryProvider.decode("")
            idName = ESCountryContentAdvisoryProvider.decode("")
            rating12 = ESCountryContentAdvisoryProvider.decode("")
            ratingDetailsName = ESCountryContentAdvisoryProvider.decode("")
        }

        private lateinit var contextName: String
        private lateinit var rating12: String
        private lateinit var idName: String
        private lateinit var rating14: String
        private lateinit var rating10: String
        private lateinit var ratingL: String
        private lateinit var rating18: String
        private lateinit var ratingDetailsName: String
        private lateinit var rating16: String

        /**
         * Setting stateCounter before initStrings keeps every decode call after that assignment.
         */
        init {
            ESCountryContentAdvisoryProvider.stateCounter = 1780
            initStrings(false)
        }
    }
}
