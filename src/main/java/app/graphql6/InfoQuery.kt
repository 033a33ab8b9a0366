package app.graphql6

import app.graphql.types.ObfuscatedStrings
import app.graphql.types.QueryRootType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/** The leaderboard info query: the leaderboard's type name, name, entry count and the dates of its run. */
public data class InfoQuery(
    public val leaderboardId: String,
) : Query<InfoQuery.Data> {
    public override fun id(): String = id

    public override fun name(): String = name

    public override fun document(): String = error(ObfuscatedStrings.decrypt(""))

    public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name(ObfuscatedStrings.decrypt(""))
        StringAdapter.toJson(writer, customScalarAdapters, leaderboardId)
    }

    public override fun adapter(): Adapter<Data> = DataAdapter.obj()

    public override fun rootField(): CompiledField = CompiledField.Builder(
        name = ObfuscatedStrings.decrypt(""),
        type = QueryRootType.type
    ).build()

    public data class Data(
        public val wrappedItem: Item?,
    ) : Query.Data

    public data class Item(
        public val typename: String,
        public val record: Record?,
    )

    public data class Record(
        public val leaderboardName: String?,
        public val count: Int?,
        public val conditionalFragment: ConditionalFragment?,
    )

    public data class ConditionalFragment(
        public val recordData: RecordData?,
    )

    public data class RecordData(
        public val startDate: Any?,
        public val nextStartDate: Any?,
    )

    public object DataAdapter : Adapter<Data> {
        private val RESPONSE_NAMES = listOf(ObfuscatedStrings.decrypt(""))

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var item: Item? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> item = ItemAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Data(item)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name(ObfuscatedStrings.decrypt(""))
            ItemAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.wrappedItem)
        }
    }

    public object ItemAdapter : Adapter<Item> {
        private val RESPONSE_NAMES = listOf(ObfuscatedStrings.decrypt(""), ObfuscatedStrings.decrypt(""))

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Item {
            var typename: String? = null
            var record: Record? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> record = RecordAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Item(checkNotNull(typename), record)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Item) {
            writer.name(ObfuscatedStrings.decrypt(""))
            StringAdapter.toJson(writer, customScalarAdapters, value.typename)
            writer.name(ObfuscatedStrings.decrypt(""))
            RecordAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.record)
        }
    }

    public object RecordAdapter : Adapter<Record> {
        private val RESPONSE_NAMES =
            listOf(ObfuscatedStrings.decrypt(""), ObfuscatedStrings.decrypt(""), ObfuscatedStrings.decrypt(""))

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Record {
            var leaderboardName: String? = null
            var count: Int? = null
            var conditionalFragment: ConditionalFragment? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> leaderboardName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> count = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> conditionalFragment = ConditionalFragmentAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Record(leaderboardName, count, conditionalFragment)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Record) {
            writer.name(ObfuscatedStrings.decrypt(""))
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.leaderboardName)
            writer.name(ObfuscatedStrings.decrypt(""))
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.count)
            writer.name(ObfuscatedStrings.decrypt(""))
            ConditionalFragmentAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.conditionalFragment)
        }
    }

    public object ConditionalFragmentAdapter : Adapter<ConditionalFragment> {
        private val RESPONSE_NAMES = listOf(ObfuscatedStrings.decrypt(""))

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConditionalFragment {
            var recordData: RecordData? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> recordData = RecordDataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ConditionalFragment(recordData)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ConditionalFragment) {
            writer.name(ObfuscatedStrings.decrypt(""))
            RecordDataAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.recordData)
        }
    }

    public object RecordDataAdapter : Adapter<RecordData> {
        private val RESPONSE_NAMES = listOf(ObfuscatedStrings.decrypt(""), ObfuscatedStrings.decrypt(""))

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecordData {
            var startDate: Any? = null
            var nextStartDate: Any? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> startDate = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                    1 -> nextStartDate = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return RecordData(startDate, nextStartDate)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecordData) {
            writer.name(ObfuscatedStrings.decrypt(""))
            NullableAnyAdapter.toJson(writer, customScalarAdapters, value.startDate)
            writer.name(ObfuscatedStrings.decrypt(""))
            NullableAnyAdapter.toJson(writer, customScalarAdapters, value.nextStartDate)
        }
    }

    public companion object {
        public val id: String = ObfuscatedStrings.decrypt("")

        public val name: String = ObfuscatedStrings.decrypt("")
    }
}
