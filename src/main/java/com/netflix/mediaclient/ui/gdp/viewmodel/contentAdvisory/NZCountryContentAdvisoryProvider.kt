/*
 * Maps a New Zealand rating id to its drawable, and returns null for every advisory icon. The
 * rating lookup compares ratingId with private strings that the companion fills via
 * ESCountryContentAdvisoryProvider.decode at class initialization. An unmatched id yields -1, and
 * takeIf turns that into null. The restricted-16 branch also reshuffles the shared nzState, but
 * only after nzState has moved off its starting value 6286. It returns the restricted-16 drawable
 * either way.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context
import com.netflix.nfgsdk.R

/**
 * [CountryContentAdvisoryProvider] for New Zealand
 */
class NZCountryContentAdvisoryProvider :
        CountryContentAdvisoryProvider {
    val board = AdvisoryBoard.NZ

    override fun getRatingIconResource(context: Context, ratingDetails: RatingDetails, small: Boolean) =
            when (ratingDetails.ratingId) {
                gRatingId -> R.drawable.ic_nz_ratings_g
                pgRatingId -> R.drawable.ic_nz_ratings_pg
                mRatingId -> R.drawable.ic_nz_ratings_m
                restrictedRating13Id -> R.drawable.ic_nz_ratings_restricted_13
                restrictedRating15Id -> R.drawable.ic_nz_ratings_restricted_15
                restrictedRating16Id -> {
                    // Filler state shuffle; skipped while nzState keeps its initial value
                    if ((nzState xor 0x188e) != 0) {
                        while (true) {
                            val state = nzState
                            // Only four states leave this loop. -151 (sum 96) and 42 (sum 289; 42
                            // % 102 = 42) reach the xor with 0x7d3. -134 (sum 113) becomes (-268
                            // shr 26) shr 1 = -1, then -1 % 102 = -1, before the same xor. 191
                            // (sum 438) breaks straight out. Any other value repeats continue
                            // unchanged.
                            when (state + 247) {
                                96 -> {}
                                113 -> {
                                    nzState = state + state shr 90 shr 97
                                    nzState %= 102
                                }
                                289 -> nzState %= 102
                                438 -> break
                                else -> continue
                            }
                            nzState = nzState xor 0x7d3
                            break
                        }
                        // Applied after every exit; for example, 42 becomes 42 xor 0x7d3 = 2041,
                        // then 2041 xor 0x1179 = 5760.
                        nzState = nzState xor 0x1179
                    }
                    R.drawable.ic_nz_ratings_restricted_16
                }
                restrictedRating18Id -> R.drawable.ic_nz_ratings_restricted_18
                rating13Id -> R.drawable.ic_nz_ratings_13
                rating16Id -> R.drawable.ic_nz_ratings_16
                rating18Id -> R.drawable.ic_nz_ratings_18
                rpRating13Id -> R.drawable.ic_nz_ratings_rp_13
                rpRating15Id -> R.drawable.ic_nz_ratings_rp_15
                rpRating16Id -> R.drawable.ic_nz_ratings_rp_16
                rpRating18Id -> R.drawable.ic_nz_ratings_rp_18
                else -> -1
            }.takeIf { it > 0 }

    /**
     * No advisory icons for this board: every id, known or not, gets null.
     */
    override fun getAdvisoryIconResource(context: Context, id: String): Int? = null

    companion object {
        private lateinit var idParamName: String
        private lateinit var ratingDetailsParamName: String
        private lateinit var contextParamName: String
        private lateinit var gRatingId: String
        private lateinit var pgRatingId: String
        private lateinit var mRatingId: String
        private lateinit var restrictedRating13Id: String
        private lateinit var restrictedRating15Id: String
        private lateinit var restrictedRating16Id: String
        private lateinit var restrictedRating18Id: String
        private lateinit var rating13Id: String
        private lateinit var rating16Id: String
        private lateinit var rating18Id: String
        private lateinit var rpRating13Id: String
        private lateinit var rpRating15Id: String
        private lateinit var rpRating16Id: String
        private lateinit var rpRating18Id: String

        init {
            // Class initialization sets the shared stateCounter to 1780 and assigns every lateinit
            // id before any lookup can read them.
            ESCountryContentAdvisoryProvider.stateCounter = 1780; initNzStrings(false)
        }

        @JvmField
        var nzState = 6286

        @JvmStatic
        fun initNzStrings(reinit: Boolean) {
            // With reinit true, the false path runs first and then each field is assigned again.
            // With false, each field is assigned once, and no assignment reads another field.
            if (reinit) { initNzStrings(false) }
            rpRating15Id = ESCountryContentAdvisoryProvider.decode("")
            ratingDetailsParamName = ESCountryContentAdvisoryProvider.decode("")
            restrictedRating15Id = ESCountryContentAdvisoryProvider.decode("")
            rating13Id = ESCountryContentAdvisoryProvider.decode("")
            restrictedRating13Id = ESCountryContentAdvisoryProvider.decode("")
            mRatingId = ESCountryContentAdvisoryProvider.decode("")
            pgRatingId = ESCountryContentAdvisoryProvider.decode("")
            idParamName = ESCountryContentAdvisoryProvider.decode("")
            rpRating18Id = ESCountryContentAdvisoryProvider.decode("")
            gRatingId = ESCountryContentAdvisoryProvider.decode("")
            rating18Id = ESCountryContentAdvisoryProvider.decode("")
            rating16Id = ESCountryContentAdvisoryProvider.decode("")
            contextParamName = ESCountryContentAdvisoryProvider.decode("")
            rpRating13Id = ESCountryContentAdvisoryProvider.decode("")
            restrictedRating18Id = ESCountryContentAdvisoryProvider.decode("")
            restrictedRating16Id = ESCountryContentAdvisoryProvider.decode("")
            rpRating16Id = ESCountryContentAdvisoryProvider.decode("")
        }
    }
}
