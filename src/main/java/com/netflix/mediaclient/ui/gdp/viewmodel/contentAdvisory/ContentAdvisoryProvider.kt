/*
 * Chooses the CountryContentAdvisoryProvider for an AdvisoryBoard and hands icon lookups to it.
 * getProvider creates each board's provider on first request, stores it in a map, and returns the
 * stored instance after that; a null board gets the shared two-line provider. The two lookup
 * methods only pick a provider this way and forward their arguments, uppercasing advisory icon ids
 * first.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context
import java.util.Locale

object ContentAdvisoryProvider {
    @JvmField
    var providerGuard = 7805
    /**
     * Filled lazily by getProvider and never cleared, so each board gets at most one instance for
     * the life of the process.
     */
    private val providerCache: MutableMap<AdvisoryBoard, CountryContentAdvisoryProvider> =
            mutableMapOf()

    /**
     * Returned for a null board, and as the fallback if the map lookup yields null.
     */
    private val defaultProvider = TwoLineContentAdvisoryProvider()

    fun getProvider(board: AdvisoryBoard?): CountryContentAdvisoryProvider {
        if (board == null) return defaultProvider

        // When the board is missing, the lambda stores a new provider and then reads it back from
        // the map, which returns a nullable value; the elvis below turns that into a non-null
        // result.
        return providerCache.getOrElse(board, {
            providerCache.put(
                    board,
                    when (board) {
                        AdvisoryBoard.ZA -> ZACountryContentAdvisoryProvider()
                        AdvisoryBoard.USK -> USKContentAdvisoryProvider()
                        AdvisoryBoard.ACB -> ACBContentAdvisoryProvider()
                        AdvisoryBoard.ESRB -> ESRBContentAdvisoryProvider()
                        AdvisoryBoard.IARC -> IARCContentAdvisoryProvider()
                        AdvisoryBoard.BRAZIL -> BRCountryContentAdvisoryProvider()
                        AdvisoryBoard.BR_PLAY -> BRPLAYContentAdvisoryProvider()
                        AdvisoryBoard.ES -> ESCountryContentAdvisoryProvider()
                        // GRAC, GRAC_18 and GRAC_19 are separate map keys, so each gets its own
                        // GRACContentAdvisoryProvider instance.
                        AdvisoryBoard.GRAC -> GRACContentAdvisoryProvider()
                        AdvisoryBoard.GRAC_18 -> GRACContentAdvisoryProvider()
                        AdvisoryBoard.GRAC_19 -> GRACContentAdvisoryProvider()
                        AdvisoryBoard.KMRB -> KOCountryContentAdvisoryProvider()
                        AdvisoryBoard.BBFC -> UKCountryContentAdvisoryProvider()
                        AdvisoryBoard.NICAM -> NLCountryContentAdvisoryProvider()
                        AdvisoryBoard.NZ -> {
                            val result = NZCountryContentAdvisoryProvider()
                            if ((providerGuard xor 0x1e7d) != 0) {
                                var guard: Int
                                do {
                                    guard = providerGuard
                                } while (guard + 273 != 24)
                                providerGuard = guard % 105
                            }
                            result
                        }
                        AdvisoryBoard.KFCB -> KenyaCountryContentAdvisoryProvider()
                        AdvisoryBoard.PEGI -> PEGIContentAdvisoryProvider()
                    }
            )
            providerCache[board]
        }) ?: defaultProvider
    }

    /**
     * Uppercasing with Locale.US gives the same id on every device; for example, "i" becomes "I"
     * even where the default locale would map it to a dotted capital.
     */
    fun getAdvisoryIconResource(context: Context, board: AdvisoryBoard, iconId: String): Int? =
            getProvider(board).getAdvisoryIconResource(context, iconId.uppercase(Locale.US))

    /**
     * The provider is chosen from ratingDetails.advisoryBoard, so a null board falls back to the
     * default provider; small defaults to false.
     */
    fun getRatingIconResource(
            context: Context,
            ratingDetails: RatingDetails,
            small: Boolean = false
    ): Int? =
            getProvider(ratingDetails.advisoryBoard).getRatingIconResource(
                    context,
                    ratingDetails,
                    small
            )
}
