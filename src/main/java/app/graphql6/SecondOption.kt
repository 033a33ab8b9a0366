package app.graphql6

/**
 * Success part of the save result: the id and label it was stored under.
 */
data class SecondOption(
    val id: String,
    val label: String?,
)
