package app.graphql.adapters2

import app.graphql6.DualFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.BooleanExpressions
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DualFragmentAdapter : Adapter<DualFragment> {
    private val FIELD_NAMES = listOf(decryptString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DualFragment {
        var typeName: String? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typeName = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        check(typeName != null) { decryptString("") }
        reader.rewind()
        val fragmentB = BooleanExpressions.evaluate(BooleanExpressions.possibleTypes(decryptString("")), customScalarAdapters.variables(), typeName).let { condition ->
            if (condition) PairStringAdapter.fromJson(reader, customScalarAdapters) else null
        }
        reader.rewind()
        val fragmentA = BooleanExpressions.evaluate(BooleanExpressions.possibleTypes(decryptString("")), customScalarAdapters.variables(), typeName).let { condition ->
            if (condition) TwoStringAdapter.fromJson(reader, customScalarAdapters) else null
        }
        return DualFragment(typeName, fragmentB, fragmentA)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DualFragment) {
        writer.name(decryptString(""))
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.typeName)
        if(value.fragmentB != null) {
            PairStringAdapter.toJson(writer, customScalarAdapters, value.fragmentB)
        }
        if(value.fragmentA != null) {
            TwoStringAdapter.toJson(writer, customScalarAdapters, value.fragmentA)
        }
    }
}
