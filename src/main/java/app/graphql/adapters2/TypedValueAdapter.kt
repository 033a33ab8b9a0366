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

    private val NAMES: List<String> = listOf(StringTable.decryptString(""), StringTable.decryptString(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActionWithText {
        var action: Action? = null
        var localizedString: ScalarString? = null
        while (true) {
            when (reader.selectName(NAMES)) {
                0 -> {
                    val string = StringReaderHelper.read(reader,
                        StringTable.decryptString(""), customScalarAdapters, StringTable.decryptString(""))
                    action = Action.fromRawValue(string)
                }
                1 -> localizedString = NullableStringValueAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> {
                    return ActionWithText(action!!, localizedString)
                }
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActionWithText) {
        writeTypedValue(writer, customScalarAdapters, value)
    }

    fun writeTypedValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActionWithText) {
        writer.name(StringTable.decryptString(""))
        writer.value(value.action.rawValue)
        writer.name(StringTable.decryptString(""))
        NullableStringValueAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.localizedString)
    }
}
