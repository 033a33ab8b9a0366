/*
 * Maps ActionWithText, an Action plus an optional localized string object, to and from JSON. The
 * action arrives as a string read by StringReaderHelper and is turned into an Action by
 * Action.fromRawValue. On output its rawValue is written back directly, so both directions use the
 * same raw text.
 */
package app.graphql.adapters2

import app.graphql.types.Action
import app.graphql6.ActionWithText
import app.graphql6.ScalarString
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object TypedValueAdapter : Adapter<ActionWithText> {
    const val CAPACITY: Int = 8

    private val NAMES: List<String> = listOf(StringValueAdapter2.decryptString(""), StringValueAdapter2.decryptString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActionWithText {
        var action: Action? = null
        var localizedString: ScalarString? = null
        while (true) {
            when (reader.selectName(NAMES)) {
                0 -> {
                    // The string is converted to an Action only after it has been read, so how
                    // fromRawValue treats an unrecognised value decides whether parsing fails at
                    // this step.
                    val string = StringReaderHelper.read(reader,
                        StringValueAdapter2.decryptString(""), customScalarAdapters, StringValueAdapter2.decryptString(""))
                    action = Action.fromRawValue(string)
                }
                1 -> localizedString = NullableStringValueAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> {
                    // action!! throws NullPointerException if the action field never appeared,
                    // while a missing localized string leaves localizedString null.
                    return ActionWithText(action!!, localizedString)
                }
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActionWithText) {
        writeTypedValue(writer, customScalarAdapters, value)
    }

    fun writeTypedValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActionWithText) {
        writer.name(StringValueAdapter2.decryptString(""))
        // Written as a plain string taken from rawValue with no adapter, which mirrors
        // fromRawValue on the read side.
        writer.value(value.action.rawValue)
        writer.name(StringValueAdapter2.decryptString(""))
        NullableStringValueAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.localizedString)
    }
}
