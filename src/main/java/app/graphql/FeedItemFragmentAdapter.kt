package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object FeedItemFragmentAdapter : Adapter<FeedItemFragment> {
    private val FIELD_NAMES = listOf(
        ResponseDataAdapter.decryptString(""),
        ResponseDataAdapter.decryptString(""),
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeedItemFragment {
        var badges: List<FeedItemFragment.Badge>? = null
        var id: String? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> badges = BadgeAdapter.obj().list().fromJson(reader, customScalarAdapters)
                1 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return FeedItemFragment(
            badges = badges!!,
            id = id
        )
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FeedItemFragment) {
        writer.name(ResponseDataAdapter.decryptString(""))
        BadgeAdapter.obj().list().toJson(writer, customScalarAdapters, value.badges)
        writer.name(ResponseDataAdapter.decryptString(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FeedItemFragment) {
        write(writer, customScalarAdapters, value)
    }

    object BadgeAdapter : Adapter<FeedItemFragment.Badge> {
        private val FIELD_NAMES = listOf(ResponseDataAdapter.decryptString(""))

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeedItemFragment.Badge {
            var details: OptionalStringValue? = null
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> details = OptionalStringAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return FeedItemFragment.Badge(
                details = details!!
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FeedItemFragment.Badge) {
            writer.name(ResponseDataAdapter.decryptString(""))
            OptionalStringAdapter.obj().toJson(writer, customScalarAdapters, value.details)
        }
    }
}
