/*
 * Maps a BBFC rating value to a UK rating drawable and supplies no advisory icons. The rating
 * value is upper-cased, checked by a guard on the companion's stateCounter, and then compared
 * against keys that the companion's init fills through ESCountryContentAdvisoryProvider.decode.
 * Because the init runs when the class loads, the keys are set before any instance call reads
 * them. Values that match no key yield null rather than a resource id.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context
import com.netflix.nfgsdk.R
import java.util.Locale

class UKCountryContentAdvisoryProvider : CountryContentAdvisoryProvider {
    val board = AdvisoryBoard.BBFC

    /**
     * Returns null for every id, so this board contributes no advisory icons.
     */
    override fun getAdvisoryIconResource(context: Context, id: String) : Int? {
        return null
    }

    override fun getRatingIconResource(context: Context, ratingDetails: RatingDetails, small: Boolean) : Int? {
        // Upper-casing with Locale.US keeps the comparison free of locale-specific case rules; a
        // null rating value stays null and also skips the guard below.
        val value = ratingDetails.ratingValue?.uppercase(Locale.US)
        // Counter-driven guard; once entered, it never leaves.
        if (value != null && stateCounter <= 1970) {
            while (true) {
                val counter = stateCounter
                val next = counter + 26
                if (next != 93) {
                    if (next != 235) {
                        continue
                    }
                    // Kotlin keeps only the low five bits of an Int shift count, so shr 99 shifts
                    // by 3 and shr 80 by 16.
                    stateCounter = (counter xor 0x12e1) shr 99
                    continue
                }
                stateCounter = ((counter xor 0x866) shr 80) + counter
            }
        }
        // Branches are checked top to bottom, so if two keys held equal text the earlier drawable
        // wins; anything unmatched falls to -1.
        val icon = when (value) {
            "" -> R.drawable.ca_gb_ratings_u
            ukRatingPgKey -> R.drawable.ca_gb_ratings_pg
            ukRating12Key -> R.drawable.ca_gb_ratings_12
            ukRating15Key -> R.drawable.ca_gb_ratings_15
            ukRating18Key -> R.drawable.ca_gb_ratings_18
            else -> -1
        }
        // Resource ids are positive, so the -1 fallback is turned into null here.
        return if (icon > 0) icon else null
    }

    companion object {
        private var idName: String? = null;
        private var upperRatingName: String? = null;
        private var contextName: String? = null;
        private var ratingDetailsName: String? = null;
        private var ukRating12Key: String? = null;
        private var ukRating15Key: String? = null;
        private var ukRating18Key: String? = null;
        private var localeName: String? = null;
        private var ukRatingPgKey: String? = null
        @JvmField
        var stateCounter: Int = 0

        /**
         * Runs once on class load and fills the keys after setting
         * ESCountryContentAdvisoryProvider's counter and this class's own counter.
         */
        init {
            ESCountryContentAdvisoryProvider.stateCounter = 1780
            stateCounter = 1971
            initUkStrings(false)
        }
        @JvmStatic
        fun initUkStrings(constructing: Boolean) {
            // Re-runs itself once when asked to.
            if (constructing) {
                // The nested call passes false, so recursion stops after one level and the outer
                // pass's assignments are the ones that remain.
                initUkStrings(constructing.not())
            }
            upperRatingName = ESCountryContentAdvisoryProvider.decode("")
            ukRating15Key = ESCountryContentAdvisoryProvider.decode("")
            contextName = ESCountryContentAdvisoryProvider.decode("")
            localeName = ESCountryContentAdvisoryProvider.decode("")
            idName = ESCountryContentAdvisoryProvider.decode("")
            ratingDetailsName = ESCountryContentAdvisoryProvider.decode("")
            ukRating18Key = ESCountryContentAdvisoryProvider.decode("")
            ukRating12Key = ESCountryContentAdvisoryProvider.decode("")
            ukRatingPgKey = ESCountryContentAdvisoryProvider.decode("")
        }
    }
}
