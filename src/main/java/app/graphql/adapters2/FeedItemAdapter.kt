/*
 * Converts an AccountWrapper. fromJson reads __typename, rewinds and passes the whole object to
 * FeedItemFragmentAdapter for the account part. toJson writes the typename and then the fragment's
 * fields into the same object. It needs a reader that can rewind, which ContainerAdapter3 supplies
 * through obj(true).
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.StringAdapter
import app.graphql.FeedItemFragmentAdapter
import app.graphql6.AccountWrapper
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FeedItemAdapter : Adapter<AccountWrapper> {

    private val RESPONSE_NAMES = listOf(
        StringValueAdapter2.decryptString(""),
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccountWrapper {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // An absent typename stops parsing with IllegalStateException, so the fragment is never
        // read.
        checkNotNull(typename) {
            StringValueAdapter2.decryptString("")
        }

                reader.rewind()
        val account = FeedItemFragmentAdapter.fromJson(reader, customScalarAdapters)
        return AccountWrapper(
            typename = typename,
            account = account
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AccountWrapper) {
        writer.name(StringValueAdapter2.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)

        // The fragment's fields go into the object the caller already opened, after the typename.
        FeedItemFragmentAdapter.write(writer, customScalarAdapters, value.account)
    }
}
