/*
 * Maps the top-level AccountQueryData, which holds a single optional account object, to and from
 * JSON through FeedItemAdapter.
 */
package app.graphql.adapters2

import app.graphql6.AccountQueryData
import app.graphql6.AccountWrapper
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ContainerAdapter3 : Adapter<AccountQueryData> {

    private val RESPONSE_NAMES = listOf(
        StringValueAdapter2.decryptString(""),
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccountQueryData {
        var node: AccountWrapper? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the nested object so FeedItemAdapter can rewind and reread it;
                // nullable() turns a JSON null into a null account without calling
                // FeedItemAdapter.
                0 -> node = FeedItemAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return AccountQueryData(
            account = node
        )
    }

    /**
     * The field name is written even when account is null; nullable() then writes a JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AccountQueryData) {
        writer.name(StringValueAdapter2.decryptString(""))
        FeedItemAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.account)
    }
}
