/*
 * Returns KFCB rating badges for Kenya and supplies no advisory icons. The companion's init block
 * runs initStrings once, which decodes the rating ids into lateinit fields. Because this happens
 * before any instance method can run, getRatingIconResource can compare ratingId against those
 * stored strings. The lookup switches on the hash code, then checks exact equality. A mismatch, an
 * unknown hash or a null id all give -1, which becomes null.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context
import com.netflix.nfgsdk.R

class KenyaCountryContentAdvisoryProvider : CountryContentAdvisoryProvider {
    val board: AdvisoryBoard = AdvisoryBoard.KFCB

    /**
     * Always null, whatever the context or id.
     */
    override fun getAdvisoryIconResource(context: Context, id: String): Int? = null

    override fun getRatingIconResource(
        context: Context,
        ratingDetails: RatingDetails,
        small: Boolean
    ): Int? {
        // Only ratingId matters; context and small do not change the result.
        val ratingId = ratingDetails.ratingId
        val resource = if (ratingId == null) {
            -1
        } else {
            when (ratingId.hashCode()) {
                // The five hashes are consecutive, 47774769 to 47774773, and give GE, PG, 16, PG13
                // and 18 in that order. The id compared under 47774772 is rating13Id, and it
                // selects the pg13 drawable.
                47774769 -> if (ratingId == ratingGeId) R.drawable.kfcb_ratings_ge else -1
                47774770 -> if (ratingId == ratingPgId) R.drawable.kfcb_ratings_pg else -1
                47774771 -> if (ratingId == rating16Id) R.drawable.kfcb_ratings_16 else -1
                47774772 -> if (ratingId == rating13Id) {
                    R.drawable.kfcb_ratings_pg13
                } else {
                    if ((flowState xor 0x1614) != 0) advanceFlowState()
                    -1
                }
                47774773 -> if (ratingId == rating18Id) R.drawable.kfcb_ratings_18 else -1
                else -> -1
            }
        }
        // Turns the -1 from any miss into null.
        return resource
            .takeIf { it > 0 }
    }

    companion object {
        // Only stepped when this has been changed from its initial value.
        @JvmField
        var flowState = 5652

        /**
         * Reading any of these before initStrings has run would throw
         * UninitializedPropertyAccessException. The ParamName fields are assigned but not read
         * anywhere in this class.
         */
        private lateinit var rating16Id: String
        private lateinit var contextParamName: String
        private lateinit var rating18Id: String
        private lateinit var ratingDetailsParamName: String
        private lateinit var ratingPgId: String
        private lateinit var idParamName: String
        private lateinit var ratingGeId: String
        private lateinit var rating13Id: String

        /**
         * Runs when the companion is first loaded, before the rating ids are needed. It sets the
         * shared ESCountryContentAdvisoryProvider.stateCounter before decoding.
         */
        init {
            ESCountryContentAdvisoryProvider.stateCounter = 1780
            initStrings(false)
        }

        /**
         * With repeat set to true, the method first runs a full pass with false and then assigns
         * every field again, so each string is decoded twice. Calling it again at any time simply
         * overwrites the stored ids.
         */
        @JvmStatic
        fun initStrings(repeat: Boolean) {
            if (repeat) {
                initStrings(false)
            }
            rating16Id = ESCountryContentAdvisoryProvider.decode("")
            contextParamName = ESCountryContentAdvisoryProvider.decode("")
            rating18Id = ESCountryContentAdvisoryProvider.decode("")
            ratingDetailsParamName = ESCountryContentAdvisoryProvider.decode("")
            ratingPgId = ESCountryContentAdvisoryProvider.decode("")
            idParamName = ESCountryContentAdvisoryProvider.decode("")
            ratingGeId = ESCountryContentAdvisoryProvider.decode("")
            rating13Id = ESCountryContentAdvisoryProvider.decode("")
        }

        private fun advanceFlowState() {
            while (true) {
                val current = flowState
                val shifted = current + 13
                if (shifted != 60) {
                    if (shifted == 186) {
                        flowState = (current shr 39) % 96
                        continue
                    }
                    if (shifted != 370) continue
                } else {
                    flowState = current + current
                }
                flowState = ((flowState shr 18) xor 0x444) xor 0x7f3
                break
            }
        }
    }
}
