/*
 * Defines the per-board lookup that maps an advisory icon id, or a rating, to an Android resource
 * id, returning null when there is none.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context

interface CountryContentAdvisoryProvider {
    fun getAdvisoryIconResource(context: Context, id: String): Int?
    fun getRatingIconResource(context: Context, ratingDetails: RatingDetails, small: Boolean = false): Int?
}
