/*
 * Maps a title's NICAM rating value and advisory ids to drawable resources for the Netherlands.
 * Each lookup compares its input with private strings that the companion fills through
 * ESCountryContentAdvisoryProvider.decode when the class is initialized. A miss becomes -1, and
 * takeIf turns that into null. The companion also holds the shared nicamState. While it keeps its
 * starting value of 4034, the guarded calls into the spin routines are skipped, so both lookups
 * return normally.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context
import com.netflix.nfgsdk.R
import java.util.Locale

/**
 * [CountryContentAdvisoryProvider] for NL
 */
class NLCountryContentAdvisoryProvider : CountryContentAdvisoryProvider {
    /**
     * Board tag exposed to callers; it is set per instance and never changed here.
     */
    val board = AdvisoryBoard.NICAM

    /**
     * Upper-cases ratingValue with Locale.US so matching does not depend on the device locale; a
     * Turkish default, for example, upper-cases "i" differently. A null or unknown value falls to
     * -1, and takeIf turns that into null.
     */
    override fun getRatingIconResource(context: Context, ratingDetails: RatingDetails, small: Boolean) =
            when (ratingDetails.ratingValue?.uppercase(Locale.US)) {
                "" -> R.drawable.ca_nicam_rating_6
                "" -> {
                    // nicamState xor 0xfc2 is zero only when nicamState is 4034, its starting
                    // value, so the spin is skipped and the 9 drawable is returned.
                    if ((nicamState xor 0xfc2) != 0) spinNicamRating()
                    R.drawable.ca_nicam_rating_9
                }
                // These branches compare against lateinit companion strings, which the companion
                // init assigns when the class is initialized, before any lookup can run.
                rating12Value -> R.drawable.ca_nicam_rating_12
                rating14Value -> R.drawable.ca_nicam_rating_14
                rating16Value -> R.drawable.ca_nicam_rating_16
                rating18Value -> R.drawable.ca_nicam_rating_18
                alRatingValue -> R.drawable.ca_nicam_rating_al
                else -> -1
            }.takeIf { it > 0 }

    /**
     * Matches the advisory id exactly and case-sensitively, unlike the upper-cased rating lookup;
     * an unknown id ends as null.
     */
    override fun getAdvisoryIconResource(context: Context, id: String) =
            when (id) {
                advisoryDrugsAlcoholId -> R.drawable.ca_nicam_advisory_drugs_and_alcohol_abuse
                advisoryCourseLanguageId -> R.drawable.ca_nicam_advisory_course_language
                advisoryDiscriminationId -> R.drawable.ca_nicam_advisory_descrimination
                advisoryFearId -> R.drawable.ca_nicam_advisory_fear
                advisoryViolenceId -> R.drawable.ca_nicam_advisory_violence
                advisorySexId -> R.drawable.ca_nicam_advisory_sex
                else -> {
                    // For unmatched ids, two specific hash codes are tested before -1 is returned.
                    // With nicamState at 4034, the first guard gives 4034 xor 4034 = 0 and the
                    // second gives 4034 <= 4033 = false, so neither spins.
                    when (id.hashCode()) {
                        54422 -> if ((nicamState xor 0xfc2) != 0) spinNicamAdvisory()
                        54424 -> if (nicamState <= 4033) spinNicamAdvisory()
                    }
                    -1
                }
            }.takeIf { it > 0 }

    companion object {
        private lateinit var idParamName: String
        private lateinit var ratingDetailsParamName: String
        private lateinit var contextParamName: String
        private lateinit var upperCasedValueName: String
        private lateinit var rating12Value: String
        private lateinit var rating14Value: String
        private lateinit var rating16Value: String
        private lateinit var rating18Value: String
        private lateinit var alRatingValue: String
        private lateinit var advisoryDrugsAlcoholId: String
        private lateinit var advisoryCourseLanguageId: String
        private lateinit var advisoryDiscriminationId: String
        private lateinit var advisoryFearId: String
        private lateinit var advisoryViolenceId: String
        private lateinit var advisorySexId: String

        /**
         * Sets the shared stateCounter to 1780, then fills every lateinit string so the lookups
         * can read them.
         */
        init {
            ESCountryContentAdvisoryProvider.stateCounter = 1780; initNlStrings(false)
        }

        private lateinit var localeName: String

        @JvmStatic
        fun initNlStrings(reinit: Boolean) {
            if (reinit) {
                initNlStrings(false)
            }
            idParamName = ESCountryContentAdvisoryProvider.decode("")
            rating16Value = ESCountryContentAdvisoryProvider.decode("")
            advisoryDiscriminationId = ESCountryContentAdvisoryProvider.decode("")
            ratingDetailsParamName = ESCountryContentAdvisoryProvider.decode("")
            advisoryDrugsAlcoholId = ESCountryContentAdvisoryProvider.decode("")
            upperCasedValueName = ESCountryContentAdvisoryProvider.decode("")
            rating14Value = ESCountryContentAdvisoryProvider.decode("")
            localeName = ESCountryContentAdvisoryProvider.decode("")
            advisoryFearId = ESCountryContentAdvisoryProvider.decode("")
            advisoryViolenceId = ESCountryContentAdvisoryProvider.decode("")
            alRatingValue = ESCountryContentAdvisoryProvider.decode("")
            rating12Value = ESCountryContentAdvisoryProvider.decode("")
            rating18Value = ESCountryContentAdvisoryProvider.decode("")
            advisorySexId = ESCountryContentAdvisoryProvider.decode("")
            advisoryCourseLanguageId = ESCountryContentAdvisoryProvider.decode("")
            contextParamName = ESCountryContentAdvisoryProvider.decode("")
        }

        @JvmField
        var nicamState = 4034

        // Filler loop that never returns; only reached once nicamState has left its initial value
        private fun spinNicamRating() {
            // Kotlin masks Int shift counts to five bits, so shr 90 shifts by 26, shr 45 by 13 and
            // shr 119 by 23. If nicamState + 156 is not 64, 117 or 283, continue re-tests the
            // unchanged value forever.
            while (true) {
                when (nicamState + 156) {
                    64 -> nicamState = nicamState shr 90
                    117 -> while (true) {
                        nicamState = nicamState shr 45
                    }
                    283 -> {}
                    else -> continue
                }
                while (true) {
                    nicamState = (nicamState * 78 shr 119) * 82
                    nicamState = nicamState shr 90
                }
            }
        }

        // Filler loop that never returns; only reached once nicamState has left its initial value
        private fun spinNicamAdvisory() {
            while (true) {
                val state = nicamState
                // Only state -106 (sum 11, next -212) and state -9 (sum 108, next -9) leave this
                // when. The inner loop then adds state to nicamState on each pass, so -212 becomes
                // -318, wrapping on Int overflow.
                var next = when (state + 117) {
                    11 -> state + state
                    108 -> nicamState
                    else -> continue
                }
                while (true) {
                    nicamState = next + state
                    next = nicamState
                }
            }
        }
    }
}
