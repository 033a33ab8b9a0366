package app.graphql.adapters2

import app.graphql6.EntryValue
import app.graphql6.FirstItemChild
import app.graphql6.SecondItemChild
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.BooleanExpressions
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ItemWithChildrenAdapter : Adapter<EntryValue> {
    const val SCHEMA_VERSION = 8
    private val FIELD_NAMES = listOf(
        StringValueAdapter2.decryptString("")
    )
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): EntryValue {
        var itemWithChildrenName: String? = null
        var firstChild: FirstItemChild? = null
        var secondChild: SecondItemChild? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> itemWithChildrenName = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        check(itemWithChildrenName != null) { StringValueAdapter2.decryptString("").toString() }
        reader.rewind()
        if (BooleanExpressions.evaluate(BooleanExpressions.possibleTypes(StringValueAdapter2.decryptString("")), customScalarAdapters.variables(),itemWithChildrenName)) {
            firstChild = FirstItemChildAdapter.fromJson(reader, customScalarAdapters)
        }
        reader.rewind()
        if (BooleanExpressions.evaluate(BooleanExpressions.possibleTypes(StringValueAdapter2.decryptString("")), customScalarAdapters.variables(),itemWithChildrenName)) {
            secondChild = SecondItemChildAdapter.fromJson(reader, customScalarAdapters)
        }

        return EntryValue(
            name = itemWithChildrenName,
            firstChild = firstChild,
            secondChild = secondChild
        )
    }

    fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: EntryValue,
    ) {
        writer.name(StringValueAdapter2.decryptString(""))
        Adapters.StringAdapter.toJson(writer, customScalarAdapters,value.name)


        if (value.firstChild != null) {
            FirstItemChildAdapter.writeValue(writer, customScalarAdapters,value.firstChild)
        }
        if (value.secondChild != null) {
            SecondItemChildAdapter.writeValue(writer, customScalarAdapters,value.secondChild)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: EntryValue,
    ) {
        write(writer, customScalarAdapters, value)
    }
}
