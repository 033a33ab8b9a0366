package app.graphql.adapters2

import app.graphql6.NamedItem
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.BooleanExpressions
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NamedItemAdapter : Adapter<NamedItem> {
    private val selectionNames = listOf(StringValueAdapter2.decryptString(""))

    const val version: Int = 0x8

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): NamedItem {
        var typename: String? = null
        while (true) {
            when (reader.selectName(selectionNames)) {
                0 -> typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return NamedItem(
            checkNotNull(typename) { StringValueAdapter2.decryptString("") },
            run {
                reader.rewind()
                if (BooleanExpressions.evaluate(
                        BooleanExpressions.possibleTypes(
                            StringValueAdapter2.decryptString(
                                ""
                            )
                        ),
                        customScalarAdapters.variables(),
                        typename
                    )
                ) ItemFragmentAdapter.fromJson(reader, customScalarAdapters)
                else null
            }
        )
    }

    fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: NamedItem
    ) {
        writer.name(StringValueAdapter2.decryptString(""))
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        if (value.itemFragment != null) {
            ItemFragmentAdapter.write(writer, customScalarAdapters, value.itemFragment!!)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: NamedItem
    ) = NamedItemAdapter.write(writer, customScalarAdapters, value)
}
