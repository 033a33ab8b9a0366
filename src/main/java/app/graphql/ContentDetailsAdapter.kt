package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes

/**
 * Reads [ContentDetails] from the object its parent has started.
 */
object ContentDetailsAdapter : Adapter<ContentDetails> {
    private val FIELD_NAMES = listOf(
        ResponseDataAdapter.decryptString(""),
        ResponseDataAdapter.decryptString(""),
        ResponseDataAdapter.decryptString(""),
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContentDetails {
        var title: String? = null
        var author: ContentDetails.Author? = null
        var details: ContentDetails.Details? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> author = AuthorAdapter.obj(true).fromJson(reader, customScalarAdapters)
                2 -> details = DetailsAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ContentDetails(
            title = title!!,
            author = author!!,
            details = details
        )
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContentDetails) {
        writer.name(ResponseDataAdapter.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name(ResponseDataAdapter.decryptString(""))
        AuthorAdapter.obj(true).toJson(writer, customScalarAdapters, value.author)
        writer.name(ResponseDataAdapter.decryptString(""))
        DetailsAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.details)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContentDetails) {
        writeValue(writer, customScalarAdapters, value)
    }

    object AuthorAdapter : Adapter<ContentDetails.Author> {
        private val FIELD_NAMES = listOf(ResponseDataAdapter.decryptString(""))

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContentDetails.Author {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            checkNotNull(__typename) { ResponseDataAdapter.decryptString("") }
            reader.rewind()
            val authorFields = AuthorFieldsAdapter.fromJson(reader, customScalarAdapters)
            return ContentDetails.Author(
                __typename = __typename,
                authorFields = authorFields
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContentDetails.Author) {
            writer.name(ResponseDataAdapter.decryptString(""))
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            AuthorFieldsAdapter.toJson(writer, customScalarAdapters, value.authorFields)
        }
    }

    object AuthorFieldsAdapter : Adapter<ContentDetails.AuthorFields> {
        private val FIELD_NAMES = listOf(ResponseDataAdapter.decryptString(""))

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContentDetails.AuthorFields {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            checkNotNull(__typename) { ResponseDataAdapter.decryptString("") }
            reader.rewind()
            val readStatus = if (possibleTypes(ResponseDataAdapter.decryptString("")).evaluate(customScalarAdapters.variables(), __typename)) {
                ReadStatusAdapter.fromJson(reader, customScalarAdapters)
            } else {
                null
            }
            reader.rewind()
            val optInStatus = if (possibleTypes(ResponseDataAdapter.decryptString("")).evaluate(customScalarAdapters.variables(), __typename)) {
                OptInAdapter.fromJson(reader, customScalarAdapters)
            } else {
                null
            }
            return ContentDetails.AuthorFields(
                __typename = __typename,
                readStatus = readStatus,
                optInStatus = optInStatus
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContentDetails.AuthorFields) {
            writer.name(ResponseDataAdapter.decryptString(""))
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            if (value.readStatus != null) {
                ReadStatusAdapter.toJson(writer, customScalarAdapters, value.readStatus)
            }
            if (value.optInStatus != null) {
                OptInAdapter.toJson(writer, customScalarAdapters, value.optInStatus)
            }
        }
    }

    object ReadStatusAdapter : Adapter<InfoRequest> {
        private val FIELD_NAMES = listOf(
            ResponseDataAdapter.decryptString(""),
            ResponseDataAdapter.decryptString(""),
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InfoRequest {
            var unlockedAt: Any? = null
            var markedReadAt: Any? = null
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> unlockedAt = AnyAdapter.fromJson(reader, customScalarAdapters)
                    1 -> markedReadAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return InfoRequest(
                unlockedAt = unlockedAt!!,
                markedReadAt = markedReadAt
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InfoRequest) {
            writer.name(ResponseDataAdapter.decryptString(""))
            AnyAdapter.toJson(writer, customScalarAdapters, value.unlockedAt)
            writer.name(ResponseDataAdapter.decryptString(""))
            NullableAnyAdapter.toJson(writer, customScalarAdapters, value.markedReadAt)
        }
    }

    object OptInAdapter : Adapter<ContentDetails.OptIn> {
        private val FIELD_NAMES = listOf(ResponseDataAdapter.decryptString(""))

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContentDetails.OptIn {
            var isOptedIn: Boolean? = null
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> isOptedIn = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ContentDetails.OptIn(
                isOptedIn = isOptedIn!!
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContentDetails.OptIn) {
            writer.name(ResponseDataAdapter.decryptString(""))
            BooleanAdapter.toJson(writer, customScalarAdapters, value.isOptedIn)
        }
    }

    object DetailsAdapter : Adapter<ContentDetails.Details> {
        private val FIELD_NAMES = listOf(ResponseDataAdapter.decryptString(""))

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContentDetails.Details {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            checkNotNull(__typename) { ResponseDataAdapter.decryptString("") }
            reader.rewind()
            val detailFields = if (possibleTypes(ResponseDataAdapter.decryptString("")).evaluate(customScalarAdapters.variables(), __typename)) {
                DetailFieldsAdapter.fromJson(reader, customScalarAdapters)
            } else {
                null
            }
            return ContentDetails.Details(
                __typename = __typename,
                detailFields = detailFields
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContentDetails.Details) {
            writer.name(ResponseDataAdapter.decryptString(""))
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            if (value.detailFields != null) {
                DetailFieldsAdapter.toJson(writer, customScalarAdapters, value.detailFields)
            }
        }
    }

    object DetailFieldsAdapter : Adapter<ContentDetails.DetailFields> {
        private val FIELD_NAMES = listOf(
            ResponseDataAdapter.decryptString(""),
            ResponseDataAdapter.decryptString(""),
            ResponseDataAdapter.decryptString(""),
            ResponseDataAdapter.decryptString(""),
            ResponseDataAdapter.decryptString(""),
            ResponseDataAdapter.decryptString(""),
            ResponseDataAdapter.decryptString(""),
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContentDetails.DetailFields {
            var title: String? = null
            var progressMode: String? = null
            var targetedProgress: String? = null
            var earnedIconUri: Any? = null
            var unEarnedIconUri: Any? = null
            var timestamp: Any? = null
            var points: Int? = null
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> progressMode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> targetedProgress = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> earnedIconUri = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                    4 -> unEarnedIconUri = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                    5 -> timestamp = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                    6 -> points = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ContentDetails.DetailFields(
                title = title,
                progressMode = progressMode,
                targetedProgress = targetedProgress,
                earnedIconUri = earnedIconUri,
                unEarnedIconUri = unEarnedIconUri,
                timestamp = timestamp,
                points = points
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContentDetails.DetailFields) {
            writer.name(ResponseDataAdapter.decryptString(""))
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
            writer.name(ResponseDataAdapter.decryptString(""))
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.progressMode)
            writer.name(ResponseDataAdapter.decryptString(""))
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.targetedProgress)
            writer.name(ResponseDataAdapter.decryptString(""))
            NullableAnyAdapter.toJson(writer, customScalarAdapters, value.earnedIconUri)
            writer.name(ResponseDataAdapter.decryptString(""))
            NullableAnyAdapter.toJson(writer, customScalarAdapters, value.unEarnedIconUri)
            writer.name(ResponseDataAdapter.decryptString(""))
            NullableAnyAdapter.toJson(writer, customScalarAdapters, value.timestamp)
            writer.name(ResponseDataAdapter.decryptString(""))
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.points)
        }
    }
}
