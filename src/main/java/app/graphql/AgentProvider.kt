package app.graphql

data class AgentProvider(
    val flag: Boolean,
) {
    companion object {
        @JvmField
        val unusedMarker: Int = 0
    }
}
