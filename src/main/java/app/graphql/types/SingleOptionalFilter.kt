/*
 * Wraps one Optional id, which must be Present at construction, and gives it value equality and a
 * prefixed toString built from companion strings.
 */
package app.graphql.types

import com.apollographql.apollo3.api.Optional

class SingleOptionalFilter(
    id: Optional.Present<*>,
) {
    /**
     * Typed as Optional, yet it always holds the Present value given to the constructor.
     */
    val id: Optional<*> = id

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SingleOptionalFilter) return false

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String = buildString {
        append(toStringPrefix)
        append(id)
        append(')')
    }

    companion object {
        private lateinit var toStringPrefix: String
        lateinit var idMessage: String

        /**
         * The companion init calls this with false; passing true only adds an earlier identical
         * pass.
         */
        @JvmStatic
        fun initStrings(initializing: Boolean) {
            if (initializing) SingleOptionalFilter.initStrings(false)

            toStringPrefix = ObfuscatedStrings.decrypt("")

            idMessage = ObfuscatedStrings.decrypt("")
        }

        init {
            initStrings(false)
        }
    }
}
