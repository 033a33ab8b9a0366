package app.graphql6

import app.graphql.types.FiveOptionalInput

/**
 * Variables written by CoordinateAdapter: the index and the four option inputs.
 */
data class CoordinateData(
    val index: Int,
    val first: FiveOptionalInput,
    val second: FiveOptionalInput,
    val third: FiveOptionalInput,
    val fourth: FiveOptionalInput,
)
