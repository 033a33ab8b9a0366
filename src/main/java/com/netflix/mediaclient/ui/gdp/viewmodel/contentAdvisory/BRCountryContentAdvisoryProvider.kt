/*
 * Maps a Brazilian rating value, after uppercasing it, to one of the ca_br_ratings drawables, and
 * never supplies advisory icons. The comparison strings live in lateinit companion fields that
 * initStrings fills through ESCountryContentAdvisoryProvider.decode. The companion's init block
 * sets the shared stateCounter first and then calls initStrings, so the fields are assigned before
 * getRatingIconResource can read them. Reading any of them before that would throw
 * UninitializedPropertyAccessException.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context
import com.netflix.nfgsdk.R
import java.util.Locale

class BRCountryContentAdvisoryProvider : CountryContentAdvisoryProvider {
    val board: AdvisoryBoard = AdvisoryBoard.BRAZIL

    override fun getAdvisoryIconResource(context: Context, id: String): Int? {
        return null
    }

    override fun getRatingIconResource(context: Context, ratingDetails: RatingDetails, small: Boolean): Int? {
        // Uppercasing with Locale.US makes lowercase and uppercase spellings of a value compare
        // the same on every device, including locales such as Turkish where the default mapping of
        // 'i' differs.
        val rating = ratingDetails.ratingValue?.uppercase(Locale.US)
        return when {
            // A missing ratingValue takes the -1 path, so it ends as null instead of throwing.
            rating == null -> -1
            // This value is checked by hash code first, then by value
            rating.hashCode() == 76 && rating == "" -> R.drawable.ca_br_ratings_l
            // Checks run in order and stop at the first equal string, so rating10 through rating18
            // are tried before ratingAl and ratingA10 through ratingA18.
            rating == rating10 -> R.drawable.ca_br_ratings_10
            rating == rating12 -> R.drawable.ca_br_ratings_12
            rating == rating14 -> R.drawable.ca_br_ratings_14
            rating == rating16 -> R.drawable.ca_br_ratings_16
            rating == rating18 -> R.drawable.ca_br_ratings_18
            rating == ratingAl -> R.drawable.ca_br_ratings_al
            rating == ratingA10 -> R.drawable.ca_br_ratings_a10
            rating == ratingA12 -> R.drawable.ca_br_ratings_a12
            rating == ratingA14 -> R.drawable.ca_br_ratings_a14
            rating == ratingA16 -> R.drawable.ca_br_ratings_a16
            rating == ratingA18 -> R.drawable.ca_br_ratings_a18
            else -> -1
        }.let { if (it > 0) it else null }
    }

    companion object {
        @JvmStatic
        fun initStrings(twice: Boolean) {
            if (twice) {
                initStrings(false)
            }
            ratingA12 = ESCountryContentAdvisoryProvider.decode("")
            idName = ESCountryContentAdvisoryProvider.decode("")
            ratingA16 = ESCountryContentAdvisoryProvider.decode("")
            rating16 = ESCountryContentAdvisoryProvider.decode("")
            contextName = ESCountryContentAdvisoryProvider.decode("")
            ratingAl = ESCountryContentAdvisoryProvider.decode("")
            ratingDetailsName = ESCountryContentAdvisoryProvider.decode("")
            upperCaseValue = ESCountryContentAdvisoryProvider.decode("")
            rating14 = ESCountryContentAdvisoryProvider.decode("")
            rating12 = ESCountryContentAdvisoryProvider.decode("")
            ratingA14 = ESCountryContentAdvisoryProvider.decode("")
            rating18 = ESCountryContentAdvisoryProvider.decode("")
            ratingA18 = ESCountryContentAdvisoryProvider.decode("")
            rating10 = ESCountryContentAdvisoryProvider.decode("")
            localeName = ESCountryContentAdvisoryProvider.decode("")
            ratingA10 = ESCountryContentAdvisoryProvider.decode("")
        }

        private lateinit var contextName: String
        private lateinit var ratingA12: String
        private lateinit var ratingA14: String
        private lateinit var ratingDetailsName: String
        private lateinit var ratingAl: String
        private lateinit var idName: String
        private lateinit var ratingA10: String
        private lateinit var rating12: String
        private lateinit var rating10: String
        private lateinit var rating18: String
        private lateinit var ratingA18: String
        private lateinit var rating14: String
        private lateinit var rating16: String
        private lateinit var ratingA16: String
        private lateinit var localeName: String
        private lateinit var upperCaseValue: String

        /**
         * The counter is set before initStrings, so every decode call runs after that assignment.
         */
        init {
            ESCountryContentAdvisoryProvider.stateCounter = 1780
            initStrings(false)
        }
    }
}
