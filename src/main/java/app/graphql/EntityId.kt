/*
 * Wraps a non-null entity id string so that equality and hashing follow the string alone. It
 * renders the id after a label that the companion loads from ResponseDataAdapter.decryptString
 * during its initialisation.
 */
package app.graphql

import app.util.StringUtil2

class EntityId(val entityId: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EntityId) return false

        if (entityId != other.entityId) return false

        return true
    }

    override fun hashCode(): Int {
        return entityId.hashCode()
    }

    override fun toString(): String =
        StringUtil2.appendChar(StringBuilder(toStringPrefix), entityId, ')')

    companion object {
        private lateinit var nullIdMessage: String
        private lateinit var toStringPrefix: String

        // stateFlag is set before initStrings makes its first decryptString call.
        init {
            ResponseDataAdapter.stateFlag = 1042
            initStrings(false)
        }

        // A true flag reruns the assignments through a nested call with false, leaving both labels
        // set, just as with false.
        @JvmStatic
        fun initStrings(forced: Boolean) {
            if (forced) {
                initStrings(false)
            }

            toStringPrefix = ResponseDataAdapter.decryptString("")
            nullIdMessage = ResponseDataAdapter.decryptString("")
        }
    }
}
