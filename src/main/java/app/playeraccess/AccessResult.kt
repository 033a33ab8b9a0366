package app.playeraccess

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
    override fun toString(): String =
        toStringPrefix + session + toStringSeparatorA + status + toStringSeparatorB + playerId +
            toStringSeparatorC + gateReason + toStringSeparatorD + allowed

    companion object {
        private val toStringSeparatorD = BlobStore.decode("")
        private val toStringPrefix = BlobStore.decode("")
        private val toStringSeparatorB = BlobStore.decode("")
        private val toStringSeparatorA = BlobStore.decode("")
        private val toStringSeparatorC = BlobStore.decode("")
    }
}
