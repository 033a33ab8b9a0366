/*
 * Reads and writes CountryInfo objects with a nullable name, a required code and an optional
 * nested phone info parsed by NullableNameAdapter. Parsing the name also runs a check on the
 * shared, mutable controlState field, which other code can reach directly through @JvmField. With
 * the starting value the check does nothing, and parsing is a plain field-by-field read. toJson
 * writes the three fields in the same order as FIELD_NAMES.
 */
package app.graphql.adapters2

import app.graphql6.CountryInfo
import app.graphql6.CountryPhoneInfo
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NullableItemAdapter2 : Adapter<CountryInfo> {
    /**
     * Starts at 5036, which equals 0x13ac, so the xor test below yields 0 and the extra block is
     * skipped.
     */
    @JvmField
    var controlState = 5036
    private val FIELD_NAMES = listOf(StringValueAdapter2.decryptString(""), StringValueAdapter2.decryptString(""), StringValueAdapter2.decryptString(""))
    const val VERSION = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CountryInfo {
        var name: String? = null
        var code: String? = null
        var phoneInfo: CountryPhoneInfo? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> {
                    name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // Skipped while controlState keeps its initial value; otherwise it is rescrambled or the loop spins
                    if ((controlState xor 0x13ac) != 0) {
                        // Only a few values change controlState or exit the loop. shifted is state
                        // plus 52, so a state of 343 gives 395 and is multiplied to 28469; then
                        // 28469 shr 27 is 0, and 0 * 68 % 63 leaves controlState at 0 before the
                        // break. A state of 470 gives 522 and likewise ends at 0.
                        while (true) {
                            val state = controlState
                            val shifted = state + 52
                            if (shifted == 47) {
                                while (true) {
                                    controlState *= 14
                                }
                            }
                            if (shifted == 202) {
                                while (true) {
                                    controlState = controlState xor 0x116e
                                }
                            }
                            if (shifted == 395) {
                                controlState = state * 83
                            } else if (shifted != 522) {
                                continue
                            }
                            controlState = (controlState shr 27) * 68 % 63
                            break
                        }
                    }
                }
                1 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> phoneInfo = NullableNameAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // code!! throws NullPointerException if no code field was read, while name and phoneInfo
        // may stay null.
        return CountryInfo(name = name, code = code!!, phoneInfo = phoneInfo)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CountryInfo) {
        writer.name(StringValueAdapter2.decryptString(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name(StringValueAdapter2.decryptString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.code)
        writer.name(StringValueAdapter2.decryptString(""))
        NullableNameAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.phoneInfo)
    }
}
