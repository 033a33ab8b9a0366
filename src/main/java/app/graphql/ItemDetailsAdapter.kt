/*
 * Converts one details object between JSON and DetailsFragmentData using eleven response names
 * held in FIELD_NAMES. fromJson reads each value by the index selectName returns. It hands nested
 * objects to OwnerAdapter2, RatingAdapter, TagAdapter and LabelAdapter, wrapped by Apollo's obj
 * and nullable, and maps its locals onto constructor parameters with different names. writeDetails
 * emits the same eleven fields in the same order without opening an object, so it can share an
 * object with other writers such as WrappedItemAdapter. toJson only delegates to writeDetails.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ItemDetailsAdapter : Adapter<DetailsFragmentData> {
    init {
        ResponseDataAdapter.stateFlag = 1042
    }

    /**
     * fromJson depends on these positions 0 to 10. writeDetails writes its names through separate
     * decryptString calls in the same field order, so a change here has to be matched in both
     * methods.
     */
    private val FIELD_NAMES: List<String> = listOf(ResponseDataAdapter.decryptString(""), ResponseDataAdapter.decryptString(""),
        ResponseDataAdapter.decryptString(""), ResponseDataAdapter.decryptString(""), ResponseDataAdapter.decryptString(""),
        ResponseDataAdapter.decryptString(""), ResponseDataAdapter.decryptString(""), ResponseDataAdapter.decryptString(""),
        ResponseDataAdapter.decryptString(""), ResponseDataAdapter.decryptString(""), ResponseDataAdapter.decryptString(""))
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): DetailsFragmentData {
        var __typename: String? = null
        var name: String? = null
        var filename: String? = null
        var autoFilename: Boolean? = null
        var enableSync: Boolean? = null
        var showBoxArt: Boolean? = null
        var description: String? = null
        var owner: Media? = null
        var stats: Owner? = null
        var moderation: ConfigurationOption? = null
        var platform: LanguagePreference? = null
        // Reading stops at the first name that selectName does not map to 0 through 10; fields
        // never seen stay null.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> filename = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> autoFilename = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                4 -> enableSync = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                5 -> showBoxArt = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                6 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // obj() reads the surrounding JSON object for the nested adapter, and nullable()
                // lets a JSON null become a Kotlin null.
                7 -> owner =
                        OwnerAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                8 -> stats = RatingAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                // TagAdapter alone is wrapped with obj(true), which buffers that object before
                // passing it on so that an adapter that rewinds can read it again.
                9 -> moderation =
                        TagAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                10 -> platform = LabelAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // __typename and the name value are required: if either never appeared, !! throws
        // NullPointerException. The locals map to parameters by position, for example name to
        // title, filename to subtitle, owner to details, stats to media and platform to
        // statistics.
        return DetailsFragmentData(
            typename = __typename!!, title = name!!, subtitle =
                    filename, enabled = autoFilename, visible = enableSync, featured =
                    showBoxArt, description = description, details =
                    owner, media = stats, owner = moderation, statistics = platform
        )
    }

    /**
     * Writes only names and values, so the caller must already have begun an object. Each nullable
     * field is written even when it is null, through the nullable adapters.
     */
    public fun writeDetails(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: DetailsFragmentData
    ) {
        writer.name(ResponseDataAdapter.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        writer.name(ResponseDataAdapter.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name(ResponseDataAdapter.decryptString(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
        writer.name(ResponseDataAdapter.decryptString(""))
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
        writer.name(ResponseDataAdapter.decryptString(""))
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.visible)
        writer.name(ResponseDataAdapter.decryptString(""))
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.featured)
        writer.name(ResponseDataAdapter.decryptString(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        writer.name(ResponseDataAdapter.decryptString(""))
        OwnerAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.details)
        writer.name(ResponseDataAdapter.decryptString(""))
        RatingAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.media)
        writer.name(ResponseDataAdapter.decryptString(""))
        // Uses obj(true), the same wrapper used when this field is read.
        TagAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.owner)
        writer.name(ResponseDataAdapter.decryptString(""))
        LabelAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.statistics)
    }

    public override fun toJson(
        writer: JsonWriter,
        adapters: CustomScalarAdapters,
        `value`: DetailsFragmentData
    ): Unit = writeDetails(writer, adapters, value)
}
