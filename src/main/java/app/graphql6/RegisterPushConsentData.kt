/*
 * Implements Apollo's Mutation.Data as a mutation's typed result, holding a non-null InfoList and
 * printing it after a decrypted prefix.
 */
package app.graphql6

import app.graphql.types.ObfuscatedStrings
import com.apollographql.apollo3.api.Mutation

data class RegisterPushConsentData(val registerPushConsent: InfoList) : Mutation.Data {
    companion object {
        internal lateinit var toStringStart: String
        internal lateinit var registerPushConsentMessage: String

        init {
            initStrings()
        }

        @JvmStatic
        fun initStrings(refresh: Boolean = false) {
            if (refresh) {
                initStrings()
            }

            registerPushConsentMessage = ObfuscatedStrings.decrypt("")
            toStringStart = ObfuscatedStrings.decrypt("")
        }
    }

    override fun toString() = "$toStringStart$registerPushConsent)"
}
