/*
 * Defines a one-variable GraphQL query for the Apollo runtime: it writes gameId as a single named
 * int variable and reads the response into Data holding an optional Game. Reading goes through
 * DataAdapter, which pulls the single listed field with GameAdapter wrapped as nullable, and
 * writing mirrors it. Every field name, the operation id and name, and Game's toString pieces come
 * from Game's companion decodeString, so Game's companion is initialized whenever those values are
 * first needed. Calling document() always throws IllegalStateException, whose message also comes
 * from decodeString.
 */
package com.netflix.nfgsdk.internal.graphql.data

import app.graphql.adapters2.GameAdapter
import app.graphql.types.QueryRootType
import app.graphql6.GameRef
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/** The game details page query: the game of [gameId] with its detail record ([Game.onGame]). */
internal data class PinotGameDetailPageQuery(
    val gameId: Int,
) : Query<PinotGameDetailPageQuery.Data> {
    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    override fun document(): String = error(Game.decodeString(""))

    /**
     * Writes the variable name first and then the int value, so the pair forms one entry in the
     * variables object the caller has opened.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name(Game.decodeString(""))
        IntAdapter.toJson(writer, customScalarAdapters, gameId)
    }

    /**
     * obj() wraps DataAdapter so the begin and end of the surrounding JSON object are handled
     * outside fromJson and toJson.
     */
    override fun adapter(): Adapter<Data> = DataAdapter.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
        name = Game.decodeString(""),
        type = QueryRootType.type,
    ).build()

    data class Data(
        val game: Game?,
    ) : Query.Data

    object DataAdapter : Adapter<Data> {
        private val RESPONSE_NAMES = listOf(Game.decodeString(""))

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var game: Game? = null
            // Any selectName result other than 0 ends the loop; if the field never appears, game
            // stays null.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // nullable() maps a JSON null to a null Game, and obj(true) reads the nested
                    // object in buffered mode.
                    0 -> game = GameAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Data(game)
        }

        /**
         * Writes only the field name and value; the enclosing object markers come from the obj()
         * wrapper in adapter().
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name(Game.decodeString(""))
            GameAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.game)
        }
    }

    companion object {
        /**
         * Both values are computed once, at companion initialization; id() and name() return them.
         */
        val OPERATION_ID: String = Game.decodeString("")

        val OPERATION_NAME: String = Game.decodeString("")
    }

    /**
     * A plain class whose equals, hashCode and toString are written by hand over its three
     * non-null fields; equality of onGame rests on GameRef's own equals.
     */
    internal class Game(
        val __typename: String,
        val unifiedEntityId: String,
        val onGame: GameRef,
    ) {
        /**
         * Combines the fields in declaration order: 31 * (31 * h(__typename) + h(unifiedEntityId))
         * + h(onGame).
         */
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

            /**
             * Assigns all six strings; a true flag only repeats the assignments once more.
             */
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
                // This table is shared by every caller of Game.decodeString, including the query's
                // adapter and companion above, and it is built on the first such call.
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
                // XORs each input character with the table entry at the same index; the input must
                // not exceed the table's 32767 entries.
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
