package types

import app.graphql.types.SingleOptionalFlag
import com.apollographql.apollo3.api.Optional

/** The page options of the discovery page query. */
typealias DiscoveryPageInput = SingleOptionalFlag

/** The page options with the flag sent, set to null. */
fun DiscoveryPageInput(): DiscoveryPageInput = SingleOptionalFlag(Optional.Present(null))
