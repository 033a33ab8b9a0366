package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object EmbeddedFragmentAdapter : Adapter<EmbeddedFragment> {
    private val FIELD_NAMES = listOf(
        ResponseDataAdapter.decryptString(""),
        ResponseDataAdapter.decryptString(""),
        ResponseDataAdapter.decryptString(""),
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmbeddedFragment {
        var id: String? = null
        var image: EmbeddedFragment.Image? = null
        var value: Any? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> image = ImageAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                2 -> value = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return EmbeddedFragment(
            id = id!!,
            image = image,
            value = value
        )
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EmbeddedFragment) {
        writer.name(ResponseDataAdapter.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name(ResponseDataAdapter.decryptString(""))
        ImageAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.image)
        writer.name(ResponseDataAdapter.decryptString(""))
        NullableAnyAdapter.toJson(writer, customScalarAdapters, value.value)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EmbeddedFragment) {
        write(writer, customScalarAdapters, value)
    }

    object ImageAdapter : Adapter<EmbeddedFragment.Image> {
        private val FIELD_NAMES = listOf(ResponseDataAdapter.decryptString(""))

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmbeddedFragment.Image {
            var url: String? = null
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return EmbeddedFragment.Image(
                url = url
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EmbeddedFragment.Image) {
            writer.name(ResponseDataAdapter.decryptString(""))
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
        }
    }
}
