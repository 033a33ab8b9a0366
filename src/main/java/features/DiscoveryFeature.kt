package features

/** Whether the discovery landing shows its game rows; no remote feature setting turns it off here, so it is on. */
object DiscoveryFeature {
    @JvmStatic
    fun isEnabled(): Boolean = true
}
