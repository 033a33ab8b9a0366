/*
 * Holds the outcome of one player access request: its session and status, an optional player id
 * and profile gate reason, and whether access was allowed, which is false unless set.
 */
package app.playeraccess

import app.model.StringDecryptor
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.ui.api.ProfileGateReason

/**
 * Result payload for a player access request.
 */
data class AccessResult(
    val session: AccessContext,
    val status: Status,
    val playerId: String? = null,
    val gateReason: ProfileGateReason? = null,
    val allowed: Boolean = false,
) {
    /**
     * Replaces the generated data-class text, joining every field in declaration order with
     * separators that the companion object decodes once.
     */
    override fun toString(): String =
        toStringPrefix + session + toStringSeparatorA + status + toStringSeparatorB + playerId +
            toStringSeparatorC + gateReason + toStringSeparatorD + allowed

    companion object {
        private val toStringSeparatorD = StringDecryptor.decrypt("")
        private val toStringPrefix = StringDecryptor.decrypt("")
        private val toStringSeparatorB = StringDecryptor.decrypt("")
        private val toStringSeparatorA = StringDecryptor.decrypt("")
        private val toStringSeparatorC = StringDecryptor.decrypt("")
    }
}
