/*
 * Reads and writes ItemFragment, a record of twelve nullable fields, by matching JSON keys against
 * a list of names and sending each value to the adapter for that field's type. It also owns two
 * pieces of state shared with the other classes here. decryptString decodes every name and label
 * in these files and builds its keyTable lazily. stateFlag is set to 0x412 by each companion and
 * object here when it is initialized, and fromJson tests it while reading the rating field.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.types.Source
import app.graphql.adapters.SourceAdapter

object ResponseDataAdapter : Adapter<ItemFragment> {

    @JvmField
    var keyTable: CharArray? = null
    @JvmField
    var stateFlag: Int = 0x412

    /**
     * Each name's position is the number selectName returns for it, so it must match the when
     * branches in fromJson and the write order in toJson.
     */
    private val fieldNames = listOf(
        decryptString(""),
        decryptString(""),
        decryptString(""),
        decryptString(""),
        decryptString(""),
        decryptString(""),
        decryptString(""),
        decryptString(""),
        decryptString(""),
        decryptString(""),
        decryptString(""),
        decryptString("")
    )

    // Builds the key table on first use and XORs each char with the table entry at its index
    @JvmStatic
    fun decryptString(encoded: String): String {
        var table = keyTable
        if (table == null) {
            // The table depends only on the loop index, never on the input, so every call sees the
            // same entries. state below 63 plus an index below 32767 cannot overflow Int.
            table = CharArray(Short.MAX_VALUE.toInt())
            keyTable = table
            var state = 3
            for (i in table.indices) {
                state = (state + (state xor i) + 7) % 63
                table[i] = state.toChar()
            }
        }
        // decoded starts as zero chars, so the addition just stores chars[i] xor table[i]. For
        // example, an input char 0x41 with a table entry 0x03 gives 0x42. Applying the function
        // twice restores the input, and an input longer than 32767 chars would index past the
        // table and throw.
        val decoded = CharArray(encoded.length)
        val chars = encoded.toCharArray()
        for (i in encoded.indices) {
            decoded[i] = (decoded[i].toInt() + (chars[i].toInt() xor table[i].toInt())).toChar()
        }
        return String(decoded)
    }

    /**
     * Every property starts as null and is set only when its key appears, so keys absent from the
     * JSON stay null in the result. A key seen twice keeps the later value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ItemFragment {
        var meta: ItemMeta? = null
        var source: Source? = null
        var title: String? = null
        var tags: List<String>? = null
        var slug: String? = null
        var year: Int? = null
        var rating: ItemRating? = null
        var poster: ItemPoster? = null
        var backdrop: ResultData? = null
        var genres: List<ItemGenre>? = null
        var cast: List<ItemCast>? = null
        var crew: List<GameCard?>? = null

        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> meta = BranchValueAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                1 -> source = SourceAdapter.nullable().fromJson(reader, customScalarAdapters)
                2 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> tags = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                4 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> year = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                6 -> {
                    // stateFlag starts at 0x412, and every assignment to it outside the block
                    // below writes 0x412 again.
                    rating = FieldReaderAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    // Skipped while stateFlag keeps 0x412
                    if ((stateFlag xor 0x412) != 0) {
                        while (true) {
                            val current = stateFlag
                            val probe = current + 182
                            if (probe == 92) {
                                stateFlag = ((current + current) xor 0x48c) % 100
                            } else if (probe != 210) {
                                continue
                            }
                            stateFlag = ((stateFlag * 58) shr 66) + current
                        }
                    }
                }
                7 -> poster = OptionalItemAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                8 -> backdrop = ResultAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                9 -> genres = ObjectItemAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                10 -> cast = CastItemAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                // Both each element and the list itself may be null. obj(true) makes Apollo buffer
                // each element object, which lets an element adapter that rewinds the reader read
                // that object again.
                11 -> crew = FragmentListAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> return ItemFragment(
                        meta,
                        source,
                        title,
                        tags,
                        slug,
                        year,
                        rating,
                        poster,
                        backdrop,
                        genres,
                        cast,
                        crew
                )
            }
        }
    }

    /**
     * Emits the same twelve keys in the same order as fieldNames, decoding each name again on
     * every call, and writes null values explicitly instead of leaving keys out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ItemFragment) {
        writer.name(decryptString(""))
        BranchValueAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.meta)
        writer.name(decryptString(""))
        SourceAdapter.nullable().toJson(writer, customScalarAdapters, value.source)
        writer.name(decryptString(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name(decryptString(""))
        StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.tags)
        writer.name(decryptString(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
        writer.name(decryptString(""))
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.year)
        writer.name(decryptString(""))
        FieldReaderAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.rating)
        writer.name(decryptString(""))
        OptionalItemAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.poster)
        writer.name(decryptString(""))
        ResultAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.backdrop)
        writer.name(decryptString(""))
        ObjectItemAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.genres)
        writer.name(decryptString(""))
        CastItemAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.cast)
        writer.name(decryptString(""))
        FragmentListAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.crew)
    }

}
