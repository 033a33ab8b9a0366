package app.graphql6

data class HandleAvailabilityData(
    val typename: String,
    val localizedDescription: LocalizedDescriptionWrapper?,
    val handleAvailabilityFields: HandleAvailabilityFields?,
)
