/*
 * Carries six Optional fields as one input value, comparing and hashing them field by field in
 * declaration order.
 */
package app.graphql.types

import com.apollographql.apollo3.api.Optional

/**
 * Each field is an Optional, so Absent and Present(null) stay distinct states, and equals and
 * hashCode treat them as different values through Optional's own equality.
 */
class ProfileInput(
    val nameOption: Optional<Int?>,
    val emailOption: Optional<String?>,
    val phoneOption: Optional<String?>,
    val addressOption: Optional<String?>,
    val noteOption: Optional<String?>,
    val tagsOption: Optional<String?>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileInput) return false
        if (nameOption != other.nameOption) return false
        if (emailOption != other.emailOption) return false
        if (phoneOption != other.phoneOption) return false
        if (addressOption != other.addressOption) return false
        if (noteOption != other.noteOption) return false
        if (tagsOption != other.tagsOption) return false
        return true
    }

    /**
     * Multiplies the running total by 31 before adding each field's hash, so field order matters;
     * if all six hashes are zero the result is zero.
     */
    override fun hashCode(): Int {
        var result = nameOption.hashCode()
        result = 31 * result + emailOption.hashCode()
        result = 31 * result + phoneOption.hashCode()
        result = 31 * result + addressOption.hashCode()
        result = 31 * result + noteOption.hashCode()
        result = 31 * result + tagsOption.hashCode()
        return result
    }

    /**
     * Places a decrypt call's result before each field and a closing parenthesis at the end; each
     * field prints through Optional's own toString.
     */
    override fun toString(): String {
        return ObfuscatedStrings.decrypt("") +
            nameOption + ObfuscatedStrings.decrypt("") +
            emailOption + ObfuscatedStrings.decrypt("") +
            phoneOption + ObfuscatedStrings.decrypt("") +
            addressOption + ObfuscatedStrings.decrypt("") +
            noteOption + ObfuscatedStrings.decrypt("") +
            tagsOption +
            ")"
    }
}
