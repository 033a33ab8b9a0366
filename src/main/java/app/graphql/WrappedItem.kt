package app.graphql

/**
 * Item read by [WrappedItemAdapter]: its id and the details fragment read from the same object.
 */
data class WrappedItem(
    val id: String,
    val details: DetailsFragmentData,
)
