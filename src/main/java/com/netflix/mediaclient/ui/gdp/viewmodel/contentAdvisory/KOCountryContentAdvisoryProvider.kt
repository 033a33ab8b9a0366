/*
 * Returns drawable resource ids for the KMRB board: content advisory icons by advisory id, and
 * rating badges by rating id. Both lookups work the same way. They switch on the id's hash code,
 * then check that the id is exactly equal to a string returned by
 * ESCountryContentAdvisoryProvider.decode. A hash that matches but an id that differs falls
 * through to -1, just like an unknown hash. Each lookup ends by turning -1 into null, so callers
 * get either a positive drawable id or null, never the sentinel.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context
import com.netflix.nfgsdk.R

class KOCountryContentAdvisoryProvider : CountryContentAdvisoryProvider {
    /**
     * Always KMRB; neither lookup method in this class reads it.
     */
    val board: AdvisoryBoard = AdvisoryBoard.KMRB

    /**
     * Ignores context and depends only on id. Many different ids share one of seven icons: theme,
     * sex, violence, language, horror, drug and imitable behavior.
     */
    override fun getAdvisoryIconResource(context: Context, id: String): Int? {
        // Dispatches on the hash first, then confirms the exact id.
        val resource = when (id.hashCode()) {
            // Hashes 1507432 and 1507454 to 1507456 give the theme icon, 1507457 to 1507460 give
            // sex, and 1507461 to 1507463 plus 1507485 give violence. For example, an id whose
            // hash is 1507458 and that equals its decoded string gets ca_kmrb_advisory_sex.
            1507432 -> if (id == ESCountryContentAdvisoryProvider.decode("")) R.drawable.ca_kmrb_advisory_theme else -1
            1507454 -> if (id == ESCountryContentAdvisoryProvider.decode("")) R.drawable.ca_kmrb_advisory_theme else -1
            1507455 -> if (id == ESCountryContentAdvisoryProvider.decode("")) R.drawable.ca_kmrb_advisory_theme else -1
            1507456 -> if (id == ESCountryContentAdvisoryProvider.decode("")) R.drawable.ca_kmrb_advisory_theme else -1
            1507457 -> if (id == ESCountryContentAdvisoryProvider.decode("")) R.drawable.ca_kmrb_advisory_sex else -1
            1507458 -> if (id == ESCountryContentAdvisoryProvider.decode("")) R.drawable.ca_kmrb_advisory_sex else -1
            1507459 -> if (id == ESCountryContentAdvisoryProvider.decode("")) R.drawable.ca_kmrb_advisory_sex else -1
            1507460 -> if (id == ESCountryContentAdvisoryProvider.decode("")) R.drawable.ca_kmrb_advisory_sex else -1
            1507461 -> if (id == ESCountryContentAdvisoryProvider.decode("")) R.drawable.ca_kmrb_advisory_violence else -1
            1507462 -> if (id == ESCountryContentAdvisoryProvider.decode("")) R.drawable.ca_kmrb_advisory_violence else -1
            1507463 -> if (id == ESCountryContentAdvisoryProvider.decode("")) R.drawable.ca_kmrb_advisory_violence else -1
            1507485 -> if (id == ESCountryContentAdvisoryProvider.decode("")) R.drawable.ca_kmrb_advisory_violence else -1
            // Hashes 1507486 to 1507489 give language, 1507490 to 1507493 give horror, and 1507494
            // and 1507516 to 1507518 give drug.
            1507486 -> if (id == ESCountryContentAdvisoryProvider.decode("")) R.drawable.ca_kmrb_advisory_language else -1
            1507487 -> if (id == ESCountryContentAdvisoryProvider.decode("")) R.drawable.ca_kmrb_advisory_language else -1
            1507488 -> if (id == ESCountryContentAdvisoryProvider.decode("")) R.drawable.ca_kmrb_advisory_language else -1
            1507489 -> if (id == ESCountryContentAdvisoryProvider.decode("")) R.drawable.ca_kmrb_advisory_language else -1
            1507490 -> if (id == ESCountryContentAdvisoryProvider.decode("")) R.drawable.ca_kmrb_advisory_horror else -1
            1507491 -> if (id == ESCountryContentAdvisoryProvider.decode("")) R.drawable.ca_kmrb_advisory_horror else -1
            1507492 -> if (id == ESCountryContentAdvisoryProvider.decode("")) R.drawable.ca_kmrb_advisory_horror else -1
            1507493 -> if (id == ESCountryContentAdvisoryProvider.decode("")) R.drawable.ca_kmrb_advisory_horror else -1
            1507494 -> if (id == ESCountryContentAdvisoryProvider.decode("")) R.drawable.ca_kmrb_advisory_drug else -1
            1507516 -> if (id == ESCountryContentAdvisoryProvider.decode("")) {
                R.drawable.ca_kmrb_advisory_drug
            } else {
                if ((flowState xor 0x129d) != 0) advanceFlowState()
                -1
            }
            1507517 -> if (id == ESCountryContentAdvisoryProvider.decode("")) R.drawable.ca_kmrb_advisory_drug else -1
            1507518 -> if (id == ESCountryContentAdvisoryProvider.decode("")) R.drawable.ca_kmrb_advisory_drug else -1
            // Hashes 1507519 to 1507522 give imitable behavior. From 1507523 to 1507550, each hash
            // maps to one category in an irregular order, so each case must be read on its own
            // rather than as part of a range.
            1507519 -> if (id == ESCountryContentAdvisoryProvider.decode("")) R.drawable.ca_kmrb_advisory_imitable_behavior else -1
            1507520 -> if (id == ESCountryContentAdvisoryProvider.decode("")) R.drawable.ca_kmrb_advisory_imitable_behavior else -1
            1507521 -> if (id == ESCountryContentAdvisoryProvider.decode("")) R.drawable.ca_kmrb_advisory_imitable_behavior else -1
            1507522 -> if (id == ESCountryContentAdvisoryProvider.decode("")) R.drawable.ca_kmrb_advisory_imitable_behavior else -1
            1507523 -> if (id == ESCountryContentAdvisoryProvider.decode("")) R.drawable.ca_kmrb_advisory_drug else -1
            1507524 -> if (id == ESCountryContentAdvisoryProvider.decode("")) R.drawable.ca_kmrb_advisory_horror else -1
            1507525 -> if (id == ESCountryContentAdvisoryProvider.decode("")) R.drawable.ca_kmrb_advisory_imitable_behavior else -1
            1507547 -> if (id == ESCountryContentAdvisoryProvider.decode("")) R.drawable.ca_kmrb_advisory_violence else -1
            1507548 -> if (id == ESCountryContentAdvisoryProvider.decode("")) R.drawable.ca_kmrb_advisory_theme else -1
            1507549 -> if (id == ESCountryContentAdvisoryProvider.decode("")) R.drawable.ca_kmrb_advisory_sex else -1
            1507550 -> if (id == ESCountryContentAdvisoryProvider.decode("")) {
                R.drawable.ca_kmrb_advisory_language
            } else {
                if ((flowState xor 0x129d) != 0) advanceFlowState()
                -1
            }
            // A second hash range, starting at 1722843, maps a few more ids onto the same seven
            // icons. An id whose hash is outside every listed value takes the else branch and gets
            // -1.
            1722843 -> if (id == ESCountryContentAdvisoryProvider.decode("")) {
                R.drawable.ca_kmrb_advisory_violence
            } else {
                if ((flowState xor 0x129d) != 0) advanceFlowState()
                -1
            }
            1722844 -> if (id == ESCountryContentAdvisoryProvider.decode("")) R.drawable.ca_kmrb_advisory_language else -1
            1722845 -> if (id == ESCountryContentAdvisoryProvider.decode("")) R.drawable.ca_kmrb_advisory_sex else -1
            1722939 -> if (id == ESCountryContentAdvisoryProvider.decode("")) R.drawable.ca_kmrb_advisory_imitable_behavior else -1
            1722940 -> if (id == ESCountryContentAdvisoryProvider.decode("")) R.drawable.ca_kmrb_advisory_drug else -1
            1722941 -> if (id == ESCountryContentAdvisoryProvider.decode("")) R.drawable.ca_kmrb_advisory_theme else -1
            1722942 -> if (id == ESCountryContentAdvisoryProvider.decode("")) R.drawable.ca_kmrb_advisory_horror else -1
            else -> -1
        }
        // A matched case gives a drawable id, which passes the check. Any miss has produced -1,
        // which becomes null here.
        return resource.takeIf { it > 0 }
    }

    /**
     * Only ratingDetails.ratingId is read; context and small are ignored, so small and large
     * requests get the same badge.
     */
    override fun getRatingIconResource(
        context: Context,
        ratingDetails: RatingDetails,
        small: Boolean
    ): Int? {
        val ratingId = ratingDetails.ratingId
        // A null ratingId skips the hash switch entirely and ends up as a null result.
        val resource = if (ratingId == null) {
            -1
        } else {
            when (ratingId.hashCode()) {
                // Five ratings are recognised: all ages, 12, 15, 18 and 19. The first four hashes
                // are consecutive (56535 to 56538), while the 19 rating sits on a much larger
                // hash, 47775735.
                56535 -> if (ratingId == ESCountryContentAdvisoryProvider.decode("")) R.drawable.ca_kmrb_rating_all else -1
                56536 -> if (ratingId == ESCountryContentAdvisoryProvider.decode("")) R.drawable.ca_kmrb_rating_12 else -1
                56537 -> if (ratingId == ESCountryContentAdvisoryProvider.decode("")) R.drawable.ca_kmrb_rating_15 else -1
                56538 -> if (ratingId == ESCountryContentAdvisoryProvider.decode("")) R.drawable.ca_kmrb_rating_18 else -1
                47775735 -> if (ratingId == ESCountryContentAdvisoryProvider.decode("")) R.drawable.ca_kmrb_rating_19 else -1
                else -> -1
            }
        }
        // Turns the -1 from a null or unknown rating id into null.
        return resource
            .takeIf { it > 0 }
    }

    companion object {
        /**
         * The lookups above do not read these constants; they compare against decode results
         * instead.
         */
        const val RATING_ID_ALL = ""
        const val RATING_ID_12 = ""
        const val RATING_ID_15 = ""
        const val RATING_ID_18 = ""
        const val RATING_ID_19 = ""

        // Only stepped when this has been changed from its initial value.
        @JvmField
        var flowState = 4765

        private fun advanceFlowState() {
            while (true) {
                val current = flowState
                val shifted = current + 637
                if (shifted != 59) {
                    if (shifted != 106) {
                        if (shifted != 276) continue
                        flowState = current % 18 + current
                    }
                    flowState = ((flowState shr 2) xor 0x110f) % 24
                    return
                }
                while (true) {
                    flowState = flowState xor 0x95a
                }
            }
        }
    }
}
