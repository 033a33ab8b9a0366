/*
 * Picks the drawable for a rating under the ACB advisory board by comparing the rating's level
 * against strings held in the companion object, and never supplies advisory icons. The companion
 * fills those strings through ESCountryContentAdvisoryProvider.decode when it is first
 * initialized, after setting that class's shared stateCounter, so they are assigned before any
 * comparison reads them.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context
import com.netflix.nfgsdk.R

class ACBContentAdvisoryProvider : CountryContentAdvisoryProvider {
    val board: AdvisoryBoard = AdvisoryBoard.ACB

    override fun getAdvisoryIconResource(context: Context, id: String): Int? {
        return null
    }

    companion object {
        @JvmStatic
        fun initStrings(twice: Boolean) {
            if (twice) {
                initStrings(false)
            }
            ratingMa = ESCountryContentAdvisoryProvider.decode("")
            ratingDetailsName = ESCountryContentAdvisoryProvider.decode("")
            idName = ESCountryContentAdvisoryProvider.decode("")
            ratingM = ESCountryContentAdvisoryProvider.decode("")
            ratingG = ESCountryContentAdvisoryProvider.decode("")
            ratingPg = ESCountryContentAdvisoryProvider.decode("")
            rating18 = ESCountryContentAdvisoryProvider.decode("")
            contextName = ESCountryContentAdvisoryProvider.decode("")
        }

        private lateinit var idName: String
        private lateinit var ratingM: String
        private lateinit var ratingG: String
        private lateinit var rating18: String
        private lateinit var contextName: String
        private lateinit var ratingDetailsName: String
        private lateinit var ratingMa: String
        private lateinit var ratingPg: String

        /**
         * stateCounter is assigned before initStrings runs, so every decode call here happens
         * after the counter is set.
         */
        init {
            ESCountryContentAdvisoryProvider.stateCounter = 1780
            initStrings(false)
        }
    }

    override fun getRatingIconResource(context: Context, ratingDetails: RatingDetails, small: Boolean): Int? {
        // Branches are tried top to bottom and the first equal string wins; a level matching none
        // of them yields -1.
        val contentDescription : Int = when (ratingDetails.ratingLevel) {
            ratingG -> R.drawable.ic_acb_g
            ratingPg -> R.drawable.ic_acb_pg
            ratingM -> R.drawable.ic_acb_m
            ratingMa -> R.drawable.ic_acb_ma
            rating18 -> R.drawable.ic_acb_18

            else -> -1
        }

        // Resource ids are positive, so -1 becomes null: a level equal to ratingPg returns
        // R.drawable.ic_acb_pg, while an unknown level returns null.
        return if (contentDescription > 0) contentDescription else null
    }
}
