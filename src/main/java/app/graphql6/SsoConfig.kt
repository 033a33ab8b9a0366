/*
 * Holds four optional single sign-on settings from a response: three nullable flags and a nullable
 * list of package names whose entries may also be null. Instances compare, hash and print by all
 * four values.
 */
package app.graphql6

import app.graphql.types.ObfuscatedStrings

public class SsoConfig(
    public val isDeviceIdTokenDisabled: Boolean?,
    public val isSharedLogoutDisabled: Boolean?,
    public val isSsoDisabled: Boolean?,
    public val ssoRevokedAppPackages: List<String?>?,
) {
    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SsoConfig) {
            return false
        }
        if (isDeviceIdTokenDisabled != other.isDeviceIdTokenDisabled) {
            return false
        }
        if (isSharedLogoutDisabled != other.isSharedLogoutDisabled) {
            return false
        }
        if (isSsoDisabled != other.isSsoDisabled) {
            return false
        }
        // Lists compare element by element in order, so the same package names in another order
        // make two configs unequal. A null list equals only another null list.
        if (ssoRevokedAppPackages != other.ssoRevokedAppPackages) {
            return false
        }
        return true
    }

    public override fun hashCode(): Int {
        // Each null field adds 0, so with every field null the hash is 0. With only isSsoDisabled
        // true, the steps give 0, 0, then 1231 from Boolean true's hash, then 1231 * 31 = 38161.
        var __result = isDeviceIdTokenDisabled.hashCode()
        __result = __result * 31 + isSharedLogoutDisabled.hashCode()
        __result = __result * 31 + isSsoDisabled.hashCode()
        __result = __result * 31 + ssoRevokedAppPackages.hashCode()
        return __result
    }

    /**
     * Separators B, C and D come before the second, third and fourth values, and the prefix comes
     * before the first.
     */
    public override fun toString(): String =
        "${toStringPrefix}${isDeviceIdTokenDisabled}${toStringSeparatorB}${isSharedLogoutDisabled}${toStringSeparatorC}$isSsoDisabled${toStringSeparatorD}${ssoRevokedAppPackages})"

    public companion object {
        private val toStringSeparatorD: String = ObfuscatedStrings.decrypt("")

        private val toStringSeparatorB: String = ObfuscatedStrings.decrypt("")

        private val toStringPrefix: String = ObfuscatedStrings.decrypt("")

        private val toStringSeparatorC: String = ObfuscatedStrings.decrypt("")
    }
}
