package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads [FragmentData.PageInfo]: the type name, then the page info fragment from the same object.
 */
object PageInfoAdapter : Adapter<FragmentData.PageInfo> {
    private val FIELD_NAMES = listOf(ResponseDataAdapter.decryptString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FragmentData.PageInfo {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        checkNotNull(__typename) { ResponseDataAdapter.decryptString("") }
        reader.rewind()
        val pageInfoFragment = PageInfoFragmentAdapter.fromJson(reader, customScalarAdapters)
        return FragmentData.PageInfo(
            __typename = __typename,
            pageInfoFragment = pageInfoFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FragmentData.PageInfo) {
        writer.name(ResponseDataAdapter.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        PageInfoFragmentAdapter.toJson(writer, customScalarAdapters, value.pageInfoFragment)
    }

    object PageInfoFragmentAdapter : Adapter<FragmentData.PageInfoFragment> {
        private val FIELD_NAMES = listOf(
            ResponseDataAdapter.decryptString(""),
            ResponseDataAdapter.decryptString(""),
            ResponseDataAdapter.decryptString(""),
            ResponseDataAdapter.decryptString(""),
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FragmentData.PageInfoFragment {
            var startCursor: String? = null
            var endCursor: String? = null
            var hasNextPage: Boolean? = null
            var hasPreviousPage: Boolean? = null
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> startCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    3 -> hasPreviousPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return FragmentData.PageInfoFragment(
                startCursor = startCursor,
                endCursor = endCursor,
                hasNextPage = hasNextPage!!,
                hasPreviousPage = hasPreviousPage!!
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FragmentData.PageInfoFragment) {
            writer.name(ResponseDataAdapter.decryptString(""))
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.startCursor)
            writer.name(ResponseDataAdapter.decryptString(""))
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
            writer.name(ResponseDataAdapter.decryptString(""))
            BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
            writer.name(ResponseDataAdapter.decryptString(""))
            BooleanAdapter.toJson(writer, customScalarAdapters, value.hasPreviousPage)
        }
    }
}
