/*
 * Maps a rating level to a ZA board rating drawable and supplies no advisory icons. The keys come
 * from ESCountryContentAdvisoryProvider.decode in the companion's init, which runs on class load.
 * Only the 1012pg branch runs a guard over the companion's stateCounter before it yields its
 * drawable. Whatever that guard does to the counter, it does not change which drawable is
 * returned.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context
import com.netflix.nfgsdk.R

class ZACountryContentAdvisoryProvider : CountryContentAdvisoryProvider {
    val board = AdvisoryBoard.ZA

    override fun getAdvisoryIconResource(context: Context, id: String) : Int? {
        return null
    }

    override fun getRatingIconResource(context: Context, ratingDetails: RatingDetails, small: Boolean) : Int? {
        // Matching is exact on ratingLevel and follows branch order, so za18Key is tried first and
        // an earlier equal key would shadow a later one.
        val icon = when (ratingDetails.ratingLevel) {
            za18Key -> R.drawable.za_ratings_18
            za16Key -> R.drawable.za_ratings_16
            zaAKey -> R.drawable.za_ratings_a
            za13Key -> R.drawable.za_ratings_13
            zaPgKey -> R.drawable.za_ratings_pg
            za1012pgKey -> {
                // Counter-driven guard; steps the counter until it settles.
                if ((stateCounter xor 0xa0c) != 0) {
                    while (true) {
                        val counter = stateCounter
                        // Each pass reads the counter afresh. A next value of 122, 225 or 355
                        // leads to the break, a value of 11 rewrites the counter and loops again,
                        // and any other value loops with the counter unchanged.
                        val next = counter + 130
                        if (next != 11) {
                            val updated: Int
                            if (next != 122) {
                                if (next != 225) {
                                    if (next != 355) {
                                        continue
                                    }
                                    // The 355 case rewrites the counter and then falls through to
                                    // the same update as 225, which reads this new value.
                                    stateCounter = ((counter + counter) xor 0xf3c) xor 0x53f
                                }
                                updated = (stateCounter * 84) xor 0x9a6
                            } else {
                                // Kotlin keeps only the low five bits of a shift count, so shr 103
                                // shifts by 7.
                                updated = (counter * 33) shr 103
                            }
                            stateCounter = updated
                            break
                        }
                        stateCounter = counter * 94 % 29
                    }
                }
                // This drawable is returned whatever value the loop left in stateCounter.
                R.drawable.za_ratings_1012pg
            }
            else -> -1
        }
        // Unmatched levels carry -1, which is not a positive resource id, and so come back as
        // null.
        return if (icon > 0) icon else null
    }

    companion object {
        private var idName: String? = null;
        private var contextName: String? = null;
        private var ratingDetailsName: String? = null;
        private var zaAKey: String? = null;
        private var zaPgKey: String? = null;
        private var za13Key: String? = null;
        private var za16Key: String? = null;
        private var za18Key: String? = null;
        private var za1012pgKey: String? = null
        @JvmField
        var stateCounter: Int = 0

        /**
         * Runs once on class load, before any getRatingIconResource call can read the keys or the
         * counter.
         */
        init {
            ESCountryContentAdvisoryProvider.stateCounter = 1780
            stateCounter = 2572
            initZaStrings(false)
        }
        @JvmStatic
        fun initZaStrings(constructing: Boolean) {
            // Re-runs itself once when asked to.
            if (constructing) {
                // Passing false stops the recursion after one level; the outer pass then reassigns
                // every key.
                initZaStrings(constructing.not())
            }
            za18Key = ESCountryContentAdvisoryProvider.decode("")
            ratingDetailsName = ESCountryContentAdvisoryProvider.decode("")
            za16Key = ESCountryContentAdvisoryProvider.decode("")
            zaAKey = ESCountryContentAdvisoryProvider.decode("")
            idName = ESCountryContentAdvisoryProvider.decode("")
            contextName = ESCountryContentAdvisoryProvider.decode("")
            za1012pgKey = ESCountryContentAdvisoryProvider.decode("")
            zaPgKey = ESCountryContentAdvisoryProvider.decode("")
            za13Key = ESCountryContentAdvisoryProvider.decode("")
        }
    }
}
