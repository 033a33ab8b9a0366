/*
 * Holds the result of a login configuration query: a nullable login configuration and a nullable
 * list of country entries, compared by value over both fields. toString joins a prefix, the
 * configuration, a separator, the countries and a closing parenthesis. The prefix and separator
 * are filled once at class load through the companion's own decodeString, which builds its table
 * with a different step constant than the other holders.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Query
import app.graphql6.CountryInfo
import app.graphql6.LoginConfig

class NgpLoginConfigurationQuery{
    class Data(
        val configuration: LoginConfig?,
        val countries: List<CountryInfo>?,
    ) : Query.Data {
        override fun toString(): String {
            return buildString {
                append(prefixText)
                append(configuration)
                append(sepConfigurationCountries)
                append(countries)
                append(')')
            }
        }

        /**
         * Kotlin's != calls equals, so two null fields count as equal, and the country lists must
         * hold equal entries in the same order.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NgpLoginConfigurationQuery.Data) return false

            if (configuration != other.configuration) return false
            if (countries != other.countries) return false

            return true
        }

        /**
         * Null fields add 0, so Data(null, null) hashes to 0; with a null configuration and a
         * countries hash of h, the result is 31 * 0 + h = h.
         */
        override fun hashCode(): Int {
            var result = configuration?.hashCode() ?: 0
            result = 31 * result + (countries?.hashCode() ?: 0)
            return result
        }

        companion object {
            private lateinit var prefixText: String
            private lateinit var sepConfigurationCountries: String

            @JvmField
            var xorTable: CharArray? = null

            @JvmStatic
            fun initStrings(recurse: Boolean) {
                if (recurse) {
                    initStrings(false)
                }

                sepConfigurationCountries = decodeString("")
                prefixText = decodeString("")
            }

            /**
             * The companion's init runs when the class is initialized, before any instance exists,
             * so the lateinit strings are set before toString can read them.
             */
            init {
                initStrings(false)
            }

            @JvmStatic
            fun decodeString(input: String): String {
                if (xorTable == null) {
                    xorTable = CharArray(Short.MAX_VALUE.toInt())
                    var state = 3
                    for (i in 0 until Short.MAX_VALUE) {
                        state = (state + (state.xor(i)) + 56) % 63
                        xorTable!![i] = (state).toChar()
                    }
                }
                // Each output character is the input character XORed with the table entry at the
                // same index; inputs must be at most 32767 characters long.
                val keyChars = xorTable!!
                val result = CharArray(input.length)
                val inputChars = input.toCharArray()
                for (i in input.indices) {
                    result[i] = (
                            result[i].code + (inputChars[i].code.xor(keyChars[i].code))
                            ).toChar()
                }

                return String(result)
            }
        }
    }

}
