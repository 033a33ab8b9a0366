/*
 * Converts FourthField to and from JSON for Apollo. fromJson reads a required integer score and an
 * optional details object by KEYS index. toJson writes them back in the same order without opening
 * an object of its own.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ScoreAdapter : Adapter<FourthField> {
    init{
        ResponseDataAdapter.stateFlag = 1042
    }
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FourthField {
        var score : Int? = null
        var details : DetailsAdapter2? = null
        loop@ while(true){
            // Index 0 or 1 picks a field, and anything else ends the loop.
            when(reader.selectName(KEYS)){
                0 -> score = IntAdapter.fromJson(reader, customScalarAdapters)
                // details is read through WrapperAdapter wrapped as a nullable object, so a JSON
                // null yields a null DetailsAdapter2.
                1 -> details = WrapperAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // score!! throws NullPointerException when no score field was read.
        return FourthField(score!!, details)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FourthField) {
        writer.name(ResponseDataAdapter.decryptString(""))
        IntAdapter.toJson(writer, customScalarAdapters, value.score)
        writer.name(ResponseDataAdapter.decryptString(""))
        WrapperAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.details)
    }

    private val KEYS = listOf(ResponseDataAdapter.decryptString(""), ResponseDataAdapter.decryptString(""))
    const val SIZE = 8
}
