package app.graphql.adapters2

import app.graphql6.AlertData
import app.graphql6.FragmentDataD
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object FragmentAdapterW : Adapter<FragmentDataD> {
    private val selectionNames = listOf(StringValueAdapter2.decryptString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FragmentDataD {
        var alertData3: AlertData? = null
        while (true) {
            when (reader.selectName(selectionNames)) {
                0 -> alertData3 = AlertRefAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return FragmentDataD(alertData3 = alertData3)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FragmentDataD) {
        writer.name(StringValueAdapter2.decryptString(""))
        AlertRefAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.alertData3)
    }
}
