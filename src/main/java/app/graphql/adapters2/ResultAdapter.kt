/*
 * Maps an eight-field JSON object onto ItemData3: two nested objects read through FlagsAdapter and
 * MetricsAdapter, two values read through ImageAdapter and VideoAdapter from app.graphql.adapters,
 * and four nullable booleans. None of the fields is forced non-null, so fromJson returns as soon
 * as selectName stops matching and leaves unseen fields null. toJson writes the eight names in
 * RESPONSE_NAMES order, each followed by its value or a JSON null. Adding a field means extending
 * this list, a when branch, the constructor call and toJson together.
 */
package app.graphql.adapters2

import app.graphql.adapters.ImageAdapter
import app.graphql.adapters.VideoAdapter
import app.graphql.types.LocationValue
import app.graphql.types.Region
import app.graphql6.ItemData3
import app.graphql6.ItemListData
import app.graphql6.SsoConfig
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ResultAdapter : Adapter<ItemData3> {
    /**
     * These positions are the contract with fromJson. Indexes 4 to 7 are the four flags in order,
     * so a key matching entry 6 sets flagThree.
     */
    private val RESPONSE_NAMES = listOf(
        StringValueAdapter2.decryptString(""),
        StringValueAdapter2.decryptString(""),
        StringValueAdapter2.decryptString(""),
        StringValueAdapter2.decryptString(""),
        StringValueAdapter2.decryptString(""),
        StringValueAdapter2.decryptString(""),
        StringValueAdapter2.decryptString(""),
        StringValueAdapter2.decryptString("")
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ItemData3 {
        var ssoConfig: SsoConfig? = null
        var itemList: ItemListData? = null
        var location: LocationValue? = null
        var region: Region? = null
        var flagOne: Boolean? = null
        var flagTwo: Boolean? = null
        var flagThree: Boolean? = null
        var flagFour: Boolean? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() is called here with no argument, so these nested objects are read without
                // buffering, and nullable() turns a JSON null into a null field.
                0 -> ssoConfig = FlagsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                1 -> itemList = MetricsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                // These two adapters are applied without obj(), with only nullable() added, so a
                // JSON null yields a null location or region.
                2 -> location = ImageAdapter.nullable().fromJson(reader, customScalarAdapters)
                3 -> region = VideoAdapter.nullable().fromJson(reader, customScalarAdapters)
                // Each flag can end up true, false or null, and a missing key also gives null.
                4 -> flagOne = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                5 -> flagTwo = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                6 -> flagThree = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                7 -> flagFour = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> return ItemData3(
                    ssoConfig = ssoConfig,
                    itemList = itemList,
                    location = location,
                    region = region,
                    flagOne = flagOne,
                    flagTwo = flagTwo,
                    flagThree = flagThree,
                    flagFour = flagFour
                )
            }
        }
    }

    /**
     * Names and values are written in pairs inside an object the caller has opened. Each name call
     * must sit directly before its own value, or values would be attached to the wrong keys.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ItemData3) {
        writer.name(StringValueAdapter2.decryptString(""))
        FlagsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.ssoConfig)
        writer.name(StringValueAdapter2.decryptString(""))
        MetricsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.itemList)
        writer.name(StringValueAdapter2.decryptString(""))
        ImageAdapter.nullable().toJson(writer, customScalarAdapters, value.location)
        writer.name(StringValueAdapter2.decryptString(""))
        VideoAdapter.nullable().toJson(writer, customScalarAdapters, value.region)
        writer.name(StringValueAdapter2.decryptString(""))
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.flagOne)
        writer.name(StringValueAdapter2.decryptString(""))
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.flagTwo)
        writer.name(StringValueAdapter2.decryptString(""))
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.flagThree)
        writer.name(StringValueAdapter2.decryptString(""))
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.flagFour)
    }
}
