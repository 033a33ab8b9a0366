package app.graphql

data class TextValue(
    val text: String,
) {
    companion object {
        @JvmField
        val unusedMarker: Int = 0
    }
}
