package app.graphql

data class DetailData(
    val extra: Any?,
    val title: String,
    val subtitle: String?,
    val caption: String?,
    val description: String?,
    val tracking: PageTrackingData?,
) {
    companion object {
        @JvmField
        val unusedMarker: Int = 0
    }
}
