package app.graphql6

import app.graphql.types.FiveOptionalInput

/**
 * Variables written by ConfigAdapter: the label, the title and the two option inputs.
 */
data class ConfigValue(
    val label: String?,
    val title: String,
    val child: FiveOptionalInput,
    val extra: FiveOptionalInput,
)
