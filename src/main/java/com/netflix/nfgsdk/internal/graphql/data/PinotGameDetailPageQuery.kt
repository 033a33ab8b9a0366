package com.netflix.nfgsdk.internal.graphql.data

import app.graphql6.GameRef

internal class PinotGameDetailPageQuery{
    internal class Game(
        val __typename: String,
        val unifiedEntityId: String,
        val onGame: GameRef,
    ) {
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + unifiedEntityId.hashCode()
            result = 31 * result + onGame.hashCode()
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PinotGameDetailPageQuery.Game) return false

            if (__typename != other.__typename) return false
            if (unifiedEntityId != other.unifiedEntityId) return false
            if (onGame != other.onGame) return false

            return true
        }

        override fun toString(): String {
            return buildString {
                append(prefixText)
                append(__typename)
                append(sepTypenameEntityId)
                append(unifiedEntityId)
                append(sepEntityIdGame)
                append(onGame)
                append(')')
            }
        }

        companion object {
            private lateinit var nullTypenameMessage: String
            private lateinit var nullEntityIdMessage: String
            private lateinit var nullGameMessage: String
            private lateinit var sepTypenameEntityId: String
            private lateinit var prefixText: String
            private lateinit var sepEntityIdGame: String

            @JvmField
            var xorTable: CharArray? = null

            @JvmStatic
            fun initStrings(recurse: Boolean) {
                if (recurse) {
                    initStrings(false)
                }

                nullTypenameMessage = decodeString("")
                nullEntityIdMessage = decodeString("")
                nullGameMessage = decodeString("")
                sepTypenameEntityId = decodeString("")
                prefixText = decodeString("")
                sepEntityIdGame = decodeString("")
            }

            init {
                initStrings(false)
            }

            @JvmStatic
            fun decodeString(input: String): String {
                if (xorTable == null) {
                    xorTable = CharArray(Short.MAX_VALUE.toInt())
                    var state = 3
                    for (i in 0 until Short.MAX_VALUE) {
                        state = (state + (state.xor(i)) + 84) % 63
                        xorTable!![i] = (state).toChar()
                    }
                }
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
