package accessibility

/** The accessibility (feature availability) store when no remote setting overrides it: every feature is on. */
class NoopNFGAccessibilityStore private constructor() {
    val isAccessibilityEnabled: Boolean
        get() = true

    companion object {
        @JvmStatic
        val instance = NoopNFGAccessibilityStore()
    }
}
