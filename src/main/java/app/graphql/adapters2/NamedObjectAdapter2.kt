/*
 * Converts a GraphQL object with a required type name and an optional nested object between JSON
 * and Fragment2. fromJson reads the fields in any order, branching on the index selectName returns
 * for the two NAMES entries, and builds the result once no listed field remains. toJson delegates
 * to writeNamedObject, which writes both fields in a fixed order. The nested object goes through
 * OptionalWrapperAdapter2 inside a buffered object adapter made nullable, so JSON null maps to a
 * null leaderboardEntry and back.
 */
package app.graphql.adapters2

import app.graphql6.Fragment2
import app.graphql6.LeaderboardEntryData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NamedObjectAdapter2 : Adapter<Fragment2> {
    const val CAPACITY: Int = 8

    private val NAMES: List<String> = listOf(StringValueAdapter2.decryptString(""), StringValueAdapter2.decryptString(""))

    @JvmField
    var loopGuard: Int = 3256

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Fragment2 {
        var leaderboardEntry: LeaderboardEntryData? = null
        var typename: String? = null
        while (true) {
            when (reader.selectName(NAMES)) {
                0 -> {
                    typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Only runs once loopGuard has been lowered below its initial value.
                    if (loopGuard <= 3255) {
                        while (true) {
                            val current = loopGuard
                            val shifted = current + 39
                            if (shifted != 76) {
                                if (shifted == 114) {
                                    loopGuard = (current shr 119) * 18
                                    break
                                }
                                if (shifted == 118) {
                                    while (true) {
                                        loopGuard = loopGuard * 83 * 32 + current
                                    }
                                }
                                if (shifted != 271) {
                                    continue
                                }
                            } else {
                                loopGuard = current % 40 * 122
                            }
                            loopGuard = ((loopGuard + current) shr 38) + current
                        }
                    }
                }
                // obj(true) buffers the nested object before the wrapped adapter reads it, and
                // nullable() returns null for a JSON null without calling the wrapped adapter.
                1 -> leaderboardEntry = OptionalWrapperAdapter2.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> {
                    // Reached once selectName reports no further listed field; if the type name
                    // never appeared, typename!! throws NullPointerException, while a missing
                    // nested object just stays null.
                    return Fragment2(typename!!, leaderboardEntry)
                }
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Fragment2) {
        writeNamedObject(writer, customScalarAdapters, value)
    }

    fun writeNamedObject(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Fragment2) {
        writer.name(StringValueAdapter2.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        writer.name(StringValueAdapter2.decryptString(""))
        // Written even when leaderboardEntry is null: the nullable adapter emits JSON null, so the
        // key is always present in the output.
        OptionalWrapperAdapter2.obj(true).nullable().toJson(writer, customScalarAdapters, value.leaderboardEntry)
    }
}
