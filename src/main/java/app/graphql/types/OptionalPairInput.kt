package app.graphql.types

import com.apollographql.apollo3.api.Optional

class OptionalPairInput(
    value: Optional.Present<*>,
    val text: String,
) {
    /**
     * The constructor accepts only Optional.Present, so value starts out present even though the
     * property is typed as the wider Optional.
     */
    val value: Optional<*> = value

    override fun toString(): String = buildString {
        append(toStringPrefix)
        append(value)
        append(toStringSeparator)
        append(text)
        append(')')
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OptionalPairInput) return false

        if (value != other.value) return false
        if (text != other.text) return false

        return true
    }

    /**
     * Gives 31*value.hashCode() + text.hashCode(), which matches equals, since both use the same
     * two fields.
     */
    override fun hashCode(): Int {
        val b = value.hashCode()
        val c = 31 * b + text.hashCode()
        return c
    }

    companion object {
        private lateinit var toStringPrefix: String

        private lateinit var valueMessage: String

        private lateinit var toStringSeparator: String

        private lateinit var textMessage: String

        /**
         * Passing true runs the false pass first and then repeats every assignment, so each field
         * ends up set the same way.
         */
        @JvmStatic
        fun initStrings(initializing: Boolean) {
            if (initializing) {
                initStrings(false)
            }
            valueMessage = ObfuscatedStrings.decrypt("")

            toStringSeparator = ObfuscatedStrings.decrypt("")

            toStringPrefix = ObfuscatedStrings.decrypt("")

            textMessage = ObfuscatedStrings.decrypt("")
        }

        init {
            initStrings(false)

            }
        }
}
