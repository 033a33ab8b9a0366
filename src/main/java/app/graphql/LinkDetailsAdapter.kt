package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes

// Reads the page fragment of a discovery page (DefaultGamesSdkPage.data) into a GameSummary.
object LinkDetailsAdapter : Adapter<GameSummary> {
    private val FIELD_NAMES: List<String> = listOf(ResponseDataAdapter.decryptString(""), ResponseDataAdapter.decryptString(""),
        ResponseDataAdapter.decryptString(""), ResponseDataAdapter.decryptString(""), ResponseDataAdapter.decryptString(""),
        ResponseDataAdapter.decryptString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameSummary {
        var typename: String? = null
        var identifier: String? = null
        var description: String? = null
        var value: Any? = null
        var gameRef: FragmentBAdapter2? = null
        var statsRef: StatsRef? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> identifier = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> value = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                4 -> gameRef = GameRefData.obj(true).nullable().fromJson(reader, customScalarAdapters)
                5 -> statsRef = Sections.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GameSummary(
            typename = typename!!, identifier = identifier!!, description = description, value = value,
            gameRef = gameRef, statsRef = statsRef
        )
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameSummary) {
        writer.name(ResponseDataAdapter.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        writer.name(ResponseDataAdapter.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.identifier)
        writer.name(ResponseDataAdapter.decryptString(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        writer.name(ResponseDataAdapter.decryptString(""))
        NullableAnyAdapter.toJson(writer, customScalarAdapters, value.value)
        writer.name(ResponseDataAdapter.decryptString(""))
        GameRefData.obj(true).nullable().toJson(writer, customScalarAdapters, value.gameRef)
        writer.name(ResponseDataAdapter.decryptString(""))
        Sections.obj().nullable().toJson(writer, customScalarAdapters, value.statsRef)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameSummary) {
        writeValue(writer, customScalarAdapters, value)
    }

    object GameRefData : Adapter<FragmentBAdapter2> {
        private val FIELD_NAMES: List<String> = listOf(ResponseDataAdapter.decryptString(""))

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FragmentBAdapter2 {
            var typename: String? = null
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            if (typename == null) throw IllegalStateException(ResponseDataAdapter.decryptString(""))
            reader.rewind()
            val nameData = StringValueAdapter.fromJson(reader, customScalarAdapters)
            return FragmentBAdapter2(__typename = typename, nameData = nameData)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FragmentBAdapter2) {
            writer.name(ResponseDataAdapter.decryptString(""))
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            StringValueAdapter.toJson(writer, customScalarAdapters, value.nameData)
        }
    }

    object Sections : Adapter<StatsRef> {
        private val FIELD_NAMES: List<String> = listOf(ResponseDataAdapter.decryptString(""))

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StatsRef {
            var items: List<StatsRef.Item>? = null
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> items = SectionItem.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return StatsRef(items = items)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StatsRef) {
            writer.name(ResponseDataAdapter.decryptString(""))
            SectionItem.obj().list().nullable().toJson(writer, customScalarAdapters, value.items)
        }
    }

    object SectionItem : Adapter<StatsRef.Item> {
        private val FIELD_NAMES: List<String> = listOf(ResponseDataAdapter.decryptString(""), ResponseDataAdapter.decryptString(""))

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StatsRef.Item {
            var identifier: String? = null
            var section: StatsRef.Section? = null
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> identifier = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> section = Section.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return StatsRef.Item(identifier = identifier!!, section = section)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StatsRef.Item) {
            writer.name(ResponseDataAdapter.decryptString(""))
            StringAdapter.toJson(writer, customScalarAdapters, value.identifier)
            writer.name(ResponseDataAdapter.decryptString(""))
            Section.obj(true).nullable().toJson(writer, customScalarAdapters, value.section)
        }
    }

    object Section : Adapter<StatsRef.Section> {
        private val FIELD_NAMES: List<String> = listOf(ResponseDataAdapter.decryptString(""))

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StatsRef.Section {
            var typename: String? = null
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            if (typename == null) throw IllegalStateException(ResponseDataAdapter.decryptString(""))
            reader.rewind()
            var fragment: PinotCarouselSectionFragment? = null
            if (possibleTypes(ResponseDataAdapter.decryptString("")).evaluate(customScalarAdapters.variables(), typename)) {
                fragment = PinotCarouselSectionFragmentAdapter.fromJson(reader, customScalarAdapters)
            }
            return StatsRef.Section(__typename = typename, fragment = fragment)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StatsRef.Section) {
            writer.name(ResponseDataAdapter.decryptString(""))
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            if (value.fragment != null) {
                PinotCarouselSectionFragmentAdapter.write(writer, customScalarAdapters, value.fragment)
            }
        }
    }
}
