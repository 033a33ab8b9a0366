package app.graphql.adapter

import app.graphql.PinotCarouselSectionFragmentAdapter
import app.graphql.ResponseDataAdapter
import app.graphql.ScopedQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes

// Reads the data of ScopedQuery: the section it asks for, and its carousel fragment when the section's type has one.
object ScopedQueryAdapter : Adapter<ScopedQuery.Data> {
    private val FIELD_NAMES: List<String> = listOf(ResponseDataAdapter.decryptString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ScopedQuery.Data {
        var thumbnailOption: ScopedQuery.ThumbnailOption? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> thumbnailOption = ThumbnailOption.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ScopedQuery.Data(thumbnailOption = thumbnailOption)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ScopedQuery.Data) {
        writer.name(ResponseDataAdapter.decryptString(""))
        ThumbnailOption.obj(true).nullable().toJson(writer, customScalarAdapters, value.thumbnailOption)
    }

    object ThumbnailOption : Adapter<ScopedQuery.ThumbnailOption> {
        private val FIELD_NAMES: List<String> = listOf(ResponseDataAdapter.decryptString(""))

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ScopedQuery.ThumbnailOption {
            var typename: String? = null
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            if (typename == null) throw IllegalStateException(ResponseDataAdapter.decryptString(""))
            reader.rewind()
            var thumbnail: app.graphql.PinotCarouselSectionFragment? = null
            if (possibleTypes(ResponseDataAdapter.decryptString("")).evaluate(customScalarAdapters.variables(), typename)) {
                thumbnail = PinotCarouselSectionFragmentAdapter.fromJson(reader, customScalarAdapters)
            }
            return ScopedQuery.ThumbnailOption(__typename = typename, thumbnail = thumbnail)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ScopedQuery.ThumbnailOption) {
            writer.name(ResponseDataAdapter.decryptString(""))
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            if (value.thumbnail != null) {
                PinotCarouselSectionFragmentAdapter.write(writer, customScalarAdapters, value.thumbnail)
            }
        }
    }
}
