package app.graphql

/**
 * Item read by [TitledAdapter]: its title and the details fragment read from the same object.
 */
data class TitledItem(
    val title: String,
    val details: DetailsFragmentData,
)
