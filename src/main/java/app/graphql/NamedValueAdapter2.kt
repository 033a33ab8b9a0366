/*
 * Converts between JSON and ResultPair by reading the typename key on its own and then handing the
 * whole object, typename included, to DetailsAdapter for the details part.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NamedValueAdapter2 : Adapter<ResultPair> {

    init { ResponseDataAdapter.stateFlag = 0x412 }

    private val fieldNames = listOf(
        ResponseDataAdapter.decryptString(""))

    /**
     * The typename key has to be the first key the reader reports. If any other key, or the end of
     * the object, comes first, typename is still null and kotlin.error throws
     * IllegalStateException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResultPair {
        var typename: String? = null
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> {
                    val checkedTypename = typename ?: kotlin.error(ResponseDataAdapter.decryptString(""))
                    // Read the fragment fields again from the start of the object
                    reader.rewind()
                    val details = DetailsAdapter.fromJson(reader, customScalarAdapters)
                    return ResultPair(checkedTypename, details)
                }
            }
        }
    }

    /**
     * Writes no braces of its own: the typename and DetailsAdapter's fields go into whatever
     * object the caller has opened.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResultPair) {
        writer.name(ResponseDataAdapter.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        DetailsAdapter.toJson(writer, customScalarAdapters, value.details)
    }
}
