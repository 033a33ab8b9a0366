/*
 * Describes one GraphQL mutation for the Apollo runtime. Its variables are a required locale, an
 * optional fallback locale and a color mode that the class fixes itself. serializeVariables writes
 * those three in order under keys from the companion, adapter() parses the reply into
 * OptionalItemHolder2, and rootField pins the reply shape to ObjectSchemaType32 and
 * MutationSelections.root. Equality uses only the two locales, while hashCode and toString also
 * fold in ColorMode.DEFAULT.
 */
package app.graphql6

import app.graphql.types.ObfuscatedStrings
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import app.graphql.adapters2.OptionalItemAdapter
import app.graphql.selections2.MutationSelections
import app.graphql.types.ColorMode
import app.graphql.types.ObjectSchemaType32

public class SettingsMutation(
    public val locale: String,
    public val fallbackLocale: String?,
) : Mutation<OptionalItemHolder2> {
    public override fun id(): String = id

    public override fun name(): String = name

    /**
     * Always throws IllegalStateException through error, so callers know the operation only by
     * id() and name().
     */
    public override fun document(): String = error(ObfuscatedStrings.decrypt(""))

    /**
     * Each writer.name call must be followed by exactly one value before the next name, so the
     * three pairs stay in this order: locale, color mode, fallback locale.
     */
    public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
        writer.name(localeKey)
        StringAdapter.toJson(writer, customScalarAdapters, locale)
        writer.name(colorModeKey)
        // The color mode variable always carries the same value.
        writer.value(ObfuscatedStrings.decrypt(""))
        writer.name(fallbackLocaleKey)
        // NullableStringAdapter writes a JSON null when fallbackLocale is null, so this key is
        // always present in the variables object.
        NullableStringAdapter.toJson(writer, customScalarAdapters, fallbackLocale)
    }

    public override fun adapter(): Adapter<OptionalItemHolder2> = OptionalItemAdapter.obj()

    public override fun rootField(): CompiledField = CompiledField.Builder(
        name = ObfuscatedStrings.decrypt(""),
        type = ObjectSchemaType32.type
    )
        .selections(selections = MutationSelections.root)
        .build()

    /**
     * Color mode is not compared because no instance can hold a different one. Two mutations are
     * equal when locale and fallbackLocale both match.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SettingsMutation) {
            return false
        }
        if (locale != other.locale) {
            return false
        }
        if (fallbackLocale != other.fallbackLocale) {
            return false
        }
        return true
    }

    public override fun hashCode(): Int {
        var __result = locale.hashCode()
        // ColorMode.DEFAULT is the same object for every instance, so adding its hash keeps equal
        // mutations hashing alike even though equals ignores it.
        __result = __result * 31 + ColorMode.DEFAULT.hashCode()
        __result = __result * 31 + fallbackLocale.hashCode()
        return __result
    }

    public override fun toString(): String =
        "${ObfuscatedStrings.decrypt("")}${locale}${ObfuscatedStrings.decrypt("")}${ColorMode.DEFAULT}${ObfuscatedStrings.decrypt("")}${fallbackLocale})"

    public companion object {
        public val id: String = ObfuscatedStrings.decrypt("")

        public val name: String = ObfuscatedStrings.decrypt("")

        private val localeKey: String = ObfuscatedStrings.decrypt("")

        private val colorModeKey: String = ObfuscatedStrings.decrypt("")

        private val fallbackLocaleKey: String = ObfuscatedStrings.decrypt("")
    }
}
