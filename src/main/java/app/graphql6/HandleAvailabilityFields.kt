package app.graphql6

data class HandleAvailabilityFields(
    val alertContainer: AlertContainer?,
)
