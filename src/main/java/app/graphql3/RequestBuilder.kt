/*
 * Builds FiveOptionalInput values for three kinds of listing, with a page size chosen from the
 * DeviceTier in the supplied ConfigHolder. Each builder reads the tier and picks a count. It puts
 * the count in the first field of a ProfileInput and returns an input holding an alias, the
 * PRIMARY and SECONDARY levels, that page and an optional SearchFilterInput. Each call builds a
 * new input and leaves the tier unchanged. Loading the class resets
 * GraphQlRepositoryImpl.timeoutMs to 1364 and fills its string fields through xorDecode.
 */
package app.graphql3

import android.content.Context
import app.config.ConfigProvider
import app.graphql.types.FiveOptionalInput
import app.graphql.types.LayoutMode
import app.graphql.types.Level
import app.graphql.types.ProfileInput
import app.graphql.types.SearchFilterInput
import app.graphql.types.Tier
import app.graphql.types.WrappedStringValue
import app.graphql.types.WrappedStringValueB
import com.apollographql.apollo3.api.Optional
import com.netflix.mediaclient.util.DeviceTier

class RequestBuilder(configHolder: ConfigHolder, context: Context) {

    /**
     * Typed as ConfigProvider but always holds the ConfigHolder passed in, so the casts in each
     * builder succeed.
     */
    private val config: ConfigProvider = configHolder

    companion object {
        /**
         * Read and written only in the ENTERPRISE branch of buildTierRequest.
         */
        private var switchState = 6796
        lateinit var fieldName: String
        lateinit var contextName: String
        lateinit var configName: String

        init {
            GraphQlRepositoryImpl.timeoutMs = 1364
            initStrings(false)
        }

        private fun initStrings(e: Boolean) {
            if (e) initStrings(false)
            fieldName = GraphQlRepositoryImpl.xorDecode("")
            contextName = GraphQlRepositoryImpl.xorDecode("")
            configName = GraphQlRepositoryImpl.xorDecode("")
        }
    }
    fun buildTierRequest(): FiveOptionalInput {
        val tierType = (config as ConfigHolder).tier

        // Example: STANDARD gives 150 here, 100 in buildSecondaryRequest and 150 in
        // buildFallbackRequest. Any tier not listed falls back to 110.
        val actorCount = when (tierType) {
            DeviceTier.PERFORMANCE -> 110
            DeviceTier.STANDARD -> 150
            DeviceTier.ENTERPRISE -> {
                // Only shuffles switchState; the returned count does not depend on it
                if (switchState <= 6795) {
                    while (true) {
                        val st = switchState
                        when (st + 78) {
                            98 -> { switchState = ((st xor 0x1012) + st) % 71; break }
                            35 -> {
                                switchState = (st shr 72) % 66 % 122
                                switchState = switchState xor 0xb40
                                break
                            }
                            227 -> { switchState = switchState xor 0xb40; break }
                            264 -> switchState = st % 84
                        }
                    }
                }
                300
            }
            else -> 110
        }

        // Only this builder limits results to free items with the TIER layout.
        val searchFilter = SearchFilterInput(
            freeOnly = Optional.Present(true),
            layout = Optional.Present(LayoutMode.TIER)
        )

        val alias = WrappedStringValueB.TIER

        val page = ProfileInput(Optional.Present(actorCount), Optional.Absent, Optional.Absent, Optional.Absent, Optional.Absent, Optional.Absent)

        // Arguments are positional: alias, a second field that is always Absent, the two levels,
        // the page and the filter.
        return FiveOptionalInput(Optional.Present(alias), Optional.Absent,
               Optional.Present(listOf(Level.PRIMARY, Level.SECONDARY)), Optional.Present(page), Optional.Present(searchFilter))
    }

    fun buildSecondaryRequest(): FiveOptionalInput {
        val tierType = (config as ConfigHolder).tier

        // ENTERPRISE asks for four times the PERFORMANCE count (240 against 60); tiers not listed
        // use 60.
        val eventCount = when (tierType) {
            DeviceTier.PERFORMANCE -> 60
            DeviceTier.STANDARD -> 100
            DeviceTier.ENTERPRISE -> 240
            else -> 60
        }

        val page = ProfileInput(Optional.Present(eventCount), Optional.Absent, Optional.Absent, Optional.Absent, Optional.Absent, Optional.Absent)

        // Filters by genre and tier rather than by layout.
        val filterType = SearchFilterInput(genre = Optional.Present(WrappedStringValue.SECONDARY), tier = Optional.Present(Tier.SECONDARY))

        return FiveOptionalInput(Optional.Present(WrappedStringValueB.SECONDARY), Optional.Absent,
               Optional.Present(listOf(Level.PRIMARY, Level.SECONDARY)), Optional.Present(page), Optional.Present(filterType))
    }

    fun buildFallbackRequest(): FiveOptionalInput {
        val tierType = (config as ConfigHolder).tier

        // Unlike the other builders, a tier not listed here gets the largest count, 300, the same
        // as ENTERPRISE.
        val performerCount = when (tierType) {
            DeviceTier.PERFORMANCE -> 100
            DeviceTier.STANDARD -> 150
            DeviceTier.ENTERPRISE -> 300
            else -> 300
        }

        val alias = WrappedStringValueB.FALLBACK

        val page = ProfileInput(Optional.Present(performerCount), Optional.Absent, Optional.Absent, Optional.Absent, Optional.Absent, Optional.Absent)

        // The filter slot is Absent, so this request sends no SearchFilterInput.
        return FiveOptionalInput(Optional.Present(alias), Optional.Absent,
               Optional.Present(listOf(Level.PRIMARY, Level.SECONDARY)), Optional.Present(page), Optional.Absent)
    }
}
