/*
 * Maps PEGI rating levels and content descriptor ids to drawable resources. Both lookups compare
 * their input with private strings that the companion fills through
 * ESCountryContentAdvisoryProvider.decode when the class is initialized. Unmatched input gives -1,
 * which takeIf turns into null. An unmatched advisory id also checks the shared pegiState, and
 * enters a loop only when pegiState differs from its starting value 6578.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context
import com.netflix.nfgsdk.R

/**
 * [CountryContentAdvisoryProvider] for PEGI
 */
class PEGIContentAdvisoryProvider : CountryContentAdvisoryProvider {
    val board = AdvisoryBoard.PEGI

    /**
     * Exact, case-sensitive match; each of the seven known descriptor ids maps to one drawable.
     */
    override fun getAdvisoryIconResource(context: Context, id: String) =
            when (id) {
                drugsAdvisoryId ->  R.drawable.ic_pegi_drugs
                fearAdvisoryId ->  R.drawable.ic_pegi_fear
                sexAdvisoryId ->  R.drawable.ic_pegi_sex
                violenceAdvisoryId ->  R.drawable.ic_pegi_violence
                languageAdvisoryId ->  R.drawable.ic_pegi_language
                discriminationAdvisoryId ->  R.drawable.ic_pegi_discrimination
                gamblingAdvisoryId ->  R.drawable.ic_pegi_gambling
                else -> {
                    // Filler loop that never returns; skipped while pegiState keeps its initial value
                    if ((pegiState xor 0x19b2) != 0) {
                        while (true) {
                            // Shift counts are masked to five bits, so shr 47 is shr 15. State -64
                            // (sum 53) becomes (-1) % 60 = -1, and state 121 (sum 238) passes
                            // unchanged; both go into the inner loop. Any other value repeats
                            // continue on the same value.
                            when (pegiState + 117) {
                                53 -> pegiState = (pegiState shr 47) % 60
                                238 -> {}
                                else -> continue
                            }
                            while (true) {
                                pegiState %= 90
                                pegiState = (pegiState shr 47) % 60
                            }
                        }
                    }
                    -1
                }

            }.takeIf { it > 0 }

    override fun getRatingIconResource(context: Context, ratingDetails: RatingDetails, small: Boolean) =
            when (ratingDetails.ratingLevel) {
                pegi3RatingId -> R.drawable.ic_pegi_3
                pegi7RatingId -> R.drawable.ic_pegi_7
                pegi12RatingId -> R.drawable.ic_pegi_12
                pegi16RatingId -> R.drawable.ic_pegi_16
                pegi18RatingId -> R.drawable.ic_pegi_18
                else -> -1
            }.takeIf { it > 0 }

    companion object {
        private lateinit var idParamName: String
        private lateinit var ratingDetailsParamName: String
        private lateinit var contextParamName: String
        private lateinit var drugsAdvisoryId: String
        private lateinit var fearAdvisoryId: String
        private lateinit var sexAdvisoryId: String
        private lateinit var violenceAdvisoryId: String
        private lateinit var languageAdvisoryId: String
        private lateinit var discriminationAdvisoryId: String
        private lateinit var gamblingAdvisoryId: String
        private lateinit var pegi3RatingId: String
        private lateinit var pegi7RatingId: String
        private lateinit var pegi12RatingId: String
        private lateinit var pegi16RatingId: String
        private lateinit var pegi18RatingId: String

        init {
            // Class initialization sets the shared stateCounter to 1780 and assigns every lateinit
            // string, so the lookups never read an unset field.
            ESCountryContentAdvisoryProvider.stateCounter = 1780; initPegiStrings(false)
        }

        @JvmField
        var pegiState = 6578

        @JvmStatic
        fun initPegiStrings(reinit: Boolean) {
            // With reinit true, the false path runs first and then every field is assigned again;
            // no assignment depends on another.
            if (reinit) {initPegiStrings(false)
            }
            languageAdvisoryId = ESCountryContentAdvisoryProvider.decode("")
            pegi18RatingId = ESCountryContentAdvisoryProvider.decode("")
            pegi16RatingId = ESCountryContentAdvisoryProvider.decode("")
            gamblingAdvisoryId = ESCountryContentAdvisoryProvider.decode("")
            idParamName = ESCountryContentAdvisoryProvider.decode("")
            contextParamName = ESCountryContentAdvisoryProvider.decode("")
            pegi12RatingId = ESCountryContentAdvisoryProvider.decode("")
            discriminationAdvisoryId = ESCountryContentAdvisoryProvider.decode("")
            sexAdvisoryId = ESCountryContentAdvisoryProvider.decode("")
            violenceAdvisoryId = ESCountryContentAdvisoryProvider.decode("")
            fearAdvisoryId = ESCountryContentAdvisoryProvider.decode("")
            pegi3RatingId = ESCountryContentAdvisoryProvider.decode("")
            pegi7RatingId = ESCountryContentAdvisoryProvider.decode("")
            drugsAdvisoryId = ESCountryContentAdvisoryProvider.decode("")
            ratingDetailsParamName = ESCountryContentAdvisoryProvider.decode("")
        }
    }
}
