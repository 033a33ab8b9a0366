/*
 * Maps a response object with one nullable field to and from AccountResponse, handing that field's
 * nested object to TwoChildNodeAdapter.
 */
package app.graphql.adapters2

import app.graphql.NgpProgressQuery as AccountResponse
import app.graphql6.NgpProgress
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NestedDataAdapter : Adapter<AccountResponse> {
    private val RESPONSE_NAMES =
        listOf(StringValueAdapter2.decryptString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccountResponse {
        // Remains null both when the field is absent and when its value is JSON null.
        var progress: NgpProgress? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) opens the nested object and buffers it in memory so the inner adapter
                // may rewind it. nullable() returns null for a JSON null instead of calling the
                // inner adapter.
                0 -> progress = TwoChildNodeAdapter.obj(true).nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return AccountResponse(
            progress = progress
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AccountResponse) {
        writer.name(StringValueAdapter2.decryptString(""))
        TwoChildNodeAdapter.obj(true).nullable()
            .toJson(writer, customScalarAdapters, value.progress)
    }
}
