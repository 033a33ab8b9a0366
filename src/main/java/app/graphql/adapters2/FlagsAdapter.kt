/*
 * Maps an SsoConfig between JSON and Kotlin as four optional fields: three nullable booleans and a
 * nullable list of nullable strings. fromJson loops over the keys and branches on each key's
 * position in FIELD_NAMES, while write emits the same four names in the same order. The singleton
 * holds one mutable field, controlState, which fromJson checks and may change while parsing the
 * third field, so it is state shared by every call.
 */
package app.graphql.adapters2

import app.graphql6.SsoConfig
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

object FlagsAdapter : Adapter<SsoConfig> {
    const val VERSION = 8
    /**
     * Position matters: indexes 0 to 3 of this list pick the branch in fromJson and must match the
     * order in which write emits the fields.
     */
    private val FIELD_NAMES = listOf(StringValueAdapter2.decryptString(""), StringValueAdapter2.decryptString(""), StringValueAdapter2.decryptString(""), StringValueAdapter2.decryptString(""))
    /**
     * Starts at 7843, one above the 7842 threshold tested in fromJson, so the guarded branch is
     * skipped unless this value is lowered elsewhere.
     */
    var controlState = 7843

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SsoConfig {
        var isDeviceIdTokenDisabled: Boolean? = null
        var isSharedLogoutDisabled: Boolean? = null
        var isSsoDisabled: Boolean? = null
        var ssoRevokedAppPackages: List<String?>? = null

        // The loop ends at the first selectName result outside 0..3. Any key that never appears
        // leaves its variable null, which SsoConfig accepts for all four fields.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> isDeviceIdTokenDisabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> isSharedLogoutDisabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                2 -> {
                    isSsoDisabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    // Guard on controlState; once entered, the loop below never exits.
                    if (controlState <= 7842) {
                        do {
                            val ldv = controlState
                            val layerState = ldv + 78
                            if (layerState != 91) {
                                if (layerState != 169 && layerState != 203) {
                                    continue
                                }
                                controlState = ldv + ldv
                            }
                            while (true) {
                                controlState = (controlState + ldv) % 81 * 79
                            }
                        } while (true)
                    }
                }

                // nullable() accepts a JSON null for the whole list, and each array element read
                // by list() may itself be null.
                3 -> ssoRevokedAppPackages = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return SsoConfig(isDeviceIdTokenDisabled, isSharedLogoutDisabled, isSsoDisabled, ssoRevokedAppPackages)
    }

    /**
     * Only name and value pairs are written here, and the caller opens and closes the object. A
     * null boolean or list is written as JSON null, so all four keys always appear.
     */
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SsoConfig) {
        writer.name(StringValueAdapter2.decryptString(""))
        val adapter = NullableBooleanAdapter
        adapter.toJson(writer, customScalarAdapters, value.isDeviceIdTokenDisabled)
        writer.name(StringValueAdapter2.decryptString(""))
        adapter.toJson(writer, customScalarAdapters, value.isSharedLogoutDisabled)
        writer.name(StringValueAdapter2.decryptString(""))
        adapter.toJson(writer, customScalarAdapters, value.isSsoDisabled)
        writer.name(StringValueAdapter2.decryptString(""))
        NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.ssoRevokedAppPackages)
    }

    override fun toJson(jsonWriter: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SsoConfig) {
        write(jsonWriter, customScalarAdapters, value)
    }
}
