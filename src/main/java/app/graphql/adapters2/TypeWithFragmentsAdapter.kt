/*
 * Reads and writes a LoginResult, which holds a required typename and two optional fragments: an
 * AccountHolder handled by WrapperAdapter2 and a LoginFailure handled by ItemAdapter. fromJson
 * reads the typename and then, for each fragment, rewinds and parses the whole object again only
 * when the typename satisfies that fragment's possible-types condition. toJson writes the typename
 * and then adds each present fragment's fields to the same object.
 */
package app.graphql.adapters2

import app.graphql6.AccountHolder
import app.graphql6.LoginFailure
import app.graphql6.LoginResult
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object TypeWithFragmentsAdapter : Adapter<LoginResult> {
    private val RESPONSE_NAMES = StringValueAdapter2.decryptString("").let { listOf(it) }

    val version: Int = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoginResult {
        var onLoginSuccess_AccountHolder: AccountHolder? = null
        var onLoginFailure_LoginFailure: LoginFailure? = null

        var typename: String? = null
        while (true) {
            if (reader.selectName(RESPONSE_NAMES) == 0) {
                typename = StringAdapter.fromJson(reader, customScalarAdapters)
            } else {
                break
            }
        }
        // Neither fragment can be chosen without a typename, so the read fails here with
        // IllegalStateException.
        if (typename == null) throw IllegalStateException(StringValueAdapter2.decryptString("").toString())

        // Check for fragment accessors
        reader.rewind()
        if (possibleTypes(StringValueAdapter2.decryptString(""))
                .evaluate(customScalarAdapters.variables(), typename)) {
            onLoginSuccess_AccountHolder = WrapperAdapter2.fromJson(reader, customScalarAdapters)
        }

        // The second rewind is needed because the first fragment read may have moved the reader
        // past the object; it runs whether or not that read happened.
        reader.rewind()
        // The two conditions are checked independently, so zero, one or both fragments can be
        // filled depending on the typename and the variables.
        if (possibleTypes(StringValueAdapter2.decryptString(""))
                .evaluate(customScalarAdapters.variables(), typename)) {
            onLoginFailure_LoginFailure = ItemAdapter.fromJson(reader, customScalarAdapters)
        }
        return LoginResult(
            typename = typename,
            onLoginSuccess = onLoginSuccess_AccountHolder,
            onLoginFailure = onLoginFailure_LoginFailure
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoginResult,
    ) {
        writer.name(StringValueAdapter2.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)

        // Fragment accessors
        if (value?.onLoginSuccess != null) {
            WrapperAdapter2.toJson(writer, customScalarAdapters, value.onLoginSuccess)
        }

        if (value?.onLoginFailure != null) {
            // Fragments write into the open object without a name of their own, so any present
            // fragment shares the object with the typename.
            ItemAdapter.toJson(writer, customScalarAdapters, value.onLoginFailure)
        }
    }
}
