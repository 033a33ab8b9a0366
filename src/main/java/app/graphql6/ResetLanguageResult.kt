/*
 * Carries a response object's __typename with two optional outcomes, a FragmentA3 success and a
 * ResetLanguageError error. Both outcomes are stored privately and exposed through read-only
 * getters. Equality, hashing and text use the type name and both outcomes.
 */
package app.graphql6

import app.graphql.types.ObfuscatedStrings

/**
 * The constructor accepts any mix of the two outcomes, including both or neither, so callers
 * should check each getter for null instead of inferring one from the other.
 */
public class ResetLanguageResult(
    public val __typename: String,
    private val _success: FragmentA3?,
    private val _error: ResetLanguageError?,
) {
    /** Success variant, if present. **/
    public val success: FragmentA3? get() = _success

    /** Error variant, if present. **/
    public val error: ResetLanguageError? get() = _error

    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ResetLanguageResult) {
            return false
        }
        if (__typename != other.__typename) {
            return false
        }
        if (_success != other._success) {
            return false
        }
        if (_error != other._error) {
            return false
        }
        return true
    }

    public override fun hashCode(): Int {
        var __result = __typename.hashCode()
        __result = __result * 31 + _success.hashCode()
        // Folds in __typename, then success, then error, and each absent outcome adds 0. With both
        // absent, the hash is __typename.hashCode() * 961.
        __result = __result * 31 + _error.hashCode()
        return __result
    }

    public override fun toString(): String =
        "${toStringPrefix}${__typename}${toStringSeparatorA}${_success}${toStringSeparatorB}${_error})"

    public companion object {
        private val toStringSeparatorA: String = ObfuscatedStrings.decrypt("")

        private val toStringSeparatorB: String = ObfuscatedStrings.decrypt("")

        private val toStringPrefix: String = ObfuscatedStrings.decrypt("")
    }
}
