/*
 * Converts between a JSON object and ContainerData3, which holds one optional nested object that
 * FragmentHolderBAdapter reads and writes. Both methods work on the fields of an object that the
 * caller has already opened, and neither writes braces of its own.
 */
package app.graphql.adapters2

import app.graphql6.ContainerData3
import app.graphql6.ContainerItemData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ContainerAdapter2 : Adapter<ContainerData3> {
    /**
     * The only name that fromJson matches, at index 0; toJson writes the same name back.
     */
    private val RESPONSE_NAMES = listOf(StringValueAdapter2.decryptString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContainerData3 {
        var containerItem: ContainerItemData? = null

        // A repeated key overwrites the earlier value. Any result other than 0 ends the loop, so
        // an absent field leaves containerItem null rather than raising an error.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> containerItem = FragmentHolderBAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return ContainerData3(containerItem)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContainerData3) {
        writer.name(StringValueAdapter2.decryptString(""))
        FragmentHolderBAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.containerItem)
    }
}
