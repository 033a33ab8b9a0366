/*
 * Describes one GraphQL query operation for the Apollo runtime, with a nullable limit, two filter
 * inputs and an options flag as its variables. The runtime identifies it by the companion's id and
 * name, writes its variables through StatsAdapter, and parses the reply into NullableHolder
 * through the adapter from NullableHolderAdapter. rootField ties the reply shape to QueryRootType
 * and QuerySelections.root. Two instances are equal, and hash alike, when all four variables
 * match.
 */
package app.graphql6

import app.graphql.types.ObfuscatedStrings
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import app.graphql.adapters2.NullableHolderAdapter
import app.graphql.adapters2.StatsAdapter
import app.graphql.selections2.QuerySelections
import app.graphql.types.FiveOptionalInput
import app.graphql.types.QueryRootType
import app.graphql.types.SingleOptionalFlag

public class ConfigQuery(
    public val limit: Int?,
    public val leftFilter: FiveOptionalInput,
    public val rightFilter: FiveOptionalInput,
    public val options: SingleOptionalFlag,
) : Query<NullableHolder> {
    /**
     * Returns the companion id, which is computed once when the companion loads and is shared by
     * every instance.
     */
    public override fun id(): String = id

    public override fun name(): String = name

    /**
     * Always throws IllegalStateException through error, so no caller can get query text from this
     * operation and only id() and name() identify it.
     */
    public override fun document(): String = error(ObfuscatedStrings.decrypt(""))

    /**
     * Variable writing goes to StatsAdapter.writeFields, which receives this whole query and reads
     * the four properties itself.
     */
    public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit
            = StatsAdapter.writeFields(writer, customScalarAdapters, this)

    /**
     * obj() wraps the field-level adapter so it reads and writes the reply as a JSON object.
     */
    public override fun adapter(): Adapter<NullableHolder> = NullableHolderAdapter.obj()

    public override fun rootField(): CompiledField = CompiledField.Builder(
        name = ObfuscatedStrings.decrypt(""),
        type = QueryRootType.type
    )
        .selections(selections = QuerySelections.root)
        .build()

    /**
     * Compares the four constructor values in declaration order and stops at the first mismatch,
     * so a null limit equals only another null limit.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ConfigQuery) {
            return false
        }
        if (limit != other.limit) {
            return false
        }
        if (leftFilter != other.leftFilter) {
            return false
        }
        if (rightFilter != other.rightFilter) {
            return false
        }
        if (options != other.options) {
            return false
        }
        return true
    }

    public override fun hashCode(): Int {
        // A null limit hashes to 0. For example, limit 2 gives 2, then 62 after the next step,
        // then 62 * 31 plus the left filter's hash.
        var __result = limit.hashCode()
        // The slot after limit is always empty and contributes 0.
        __result = __result * 31
        __result = __result * 31 + leftFilter.hashCode()
        __result = __result * 31 + rightFilter.hashCode()
        __result = __result * 31 + options.hashCode()
        return __result
    }

    public override fun toString(): String =
        "${ObfuscatedStrings.decrypt("")}$limit${ObfuscatedStrings.decrypt("")}$leftFilter${ObfuscatedStrings.decrypt("")}$rightFilter${ObfuscatedStrings.decrypt("")}$options)"

    public companion object {
        public val id: String = ObfuscatedStrings.decrypt("")

        public val name: String = ObfuscatedStrings.decrypt("")
    }
}
