/*
 * Turns a JSON object into an AlertData2 and back. Reading collects the one listed name into
 * __typename, rewinds the reader and hands the same object to AlertFieldsAdapter, whose result
 * becomes alertFields. Writing emits the typename under that name and then lets AlertFieldsAdapter
 * add its own fields to the same open object. Because of the rewind, the reader passed in must be
 * able to restart the current object, as the buffered readers made by obj(true) can.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.StringAdapter
import app.graphql6.AlertData2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFieldsAdapter

object AlertItemAdapter : Adapter<AlertData2> {

    /**
     * These are the names the fromJson loop matches; selectName returns a position in this list,
     * so index 0 is the value stored as __typename.
     */
    private val RESPONSE_NAMES = listOf(
        StringValueAdapter2.decryptString(""),
    )

    /**
     * This is a public mutable field that Java sees as a plain static field; fromJson enters the
     * counter block only when its value is 7226 or lower.
     */
    @JvmField
    var counter = 7227
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertData2 {
        var `__typename`: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    `__typename` = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Opaque counter arithmetic; skipped while counter keeps its initial value
                    if (counter <= 7226) {
                        while (true) {
                            val current = counter
                            val shifted = current + 26
                            if (shifted != 52) {
                                if (shifted == 60) {
                                    counter = current * 101 % 37
                                    break
                                }
                                if (shifted != 237) {
                                    if (shifted != 361) {
                                        continue
                                    }
                                    while (true) {
                                        counter *= 59
                                    }
                                }
                            } else {
                                counter = counter % 58 + current
                            }
                            while (true) {
                                counter = (counter xor 0x62b) * 60 + current
                                counter = counter % 58 + current
                            }
                        }
                    }
                }
                else -> break
            }
        }
        // A missing typename fails here with IllegalStateException, before any fragment field is
        // parsed.
        checkNotNull(`__typename`) {
            StringValueAdapter2.decryptString("")
        }

                // This goes back to the start of the object so AlertFieldsAdapter sees every
                // field, including any the loop above passed over.
                reader.rewind()
        val alertFields = AlertFieldsAdapter.fromJson(reader, customScalarAdapters)
        return AlertData2(
            typename = `__typename`,
            alertFields = alertFields
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlertData2) {
        writer.name(StringValueAdapter2.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)

        // There is no beginObject or endObject here; the enclosing object adapter opens and closes
        // the object, and the fragment writes into it after the typename.
        AlertFieldsAdapter.writeValue(writer, customScalarAdapters, value.alertFields)
    }
}
