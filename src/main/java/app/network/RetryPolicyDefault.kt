package app.network

/** Retry policy of a GraphQL call, sent along with the request; the companion is the default one. */
open class RetryPolicyDefault(val maxRetries: Int) {

    override fun toString(): String = maxRetries.toString()

    companion object Default : RetryPolicyDefault(1) {
        @JvmField
        val NONE = RetryPolicyDefault(0)

        @JvmField
        val DEFAULT: RetryPolicyDefault = Default
    }
}
