package queries

import app.graphql.types.ObfuscatedStrings
import app.graphql.types.QueryRootType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

// The query the user-session agent (app.query.DataFetcher) asks for the state of the device's access.
public class ObjectQuery : Query<ObjectQuery.Data> {
    public override fun id(): String = id

    public override fun name(): String = name

    public override fun document(): String = error(ObfuscatedStrings.decrypt(""))

    public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    public override fun adapter(): Adapter<Data> = DataAdapter.obj()

    public override fun rootField(): CompiledField = CompiledField.Builder(
        name = ObfuscatedStrings.decrypt(""),
        type = QueryRootType.type
    ).build()

    public override fun equals(other: Any?): Boolean = other != null && other::class == this::class

    public override fun hashCode(): Int = ObjectQuery::class.hashCode()

    public data class Data(
        public val graphQlValues: GraphQlValues?,
    ) : Query.Data

    public data class GraphQlValues(
        public val kind: Kind,
    )

    // The server's names of the values are hidden. UserSessionAgent reads the 5th as a failed pull and the
    // 6th as a restriction; UNKNOWN__ takes any value this client does not know.
    public enum class Kind(public val rawValue: String) {
        FIRST(ObfuscatedStrings.decrypt("")),
        SECOND(ObfuscatedStrings.decrypt("")),
        THIRD(ObfuscatedStrings.decrypt("")),
        FOURTH(ObfuscatedStrings.decrypt("")),
        FAILED(ObfuscatedStrings.decrypt("")),
        RESTRICTED(ObfuscatedStrings.decrypt("")),
        UNKNOWN__(ObfuscatedStrings.decrypt("")),
    }

    private object DataAdapter : Adapter<Data> {
        private val RESPONSE_NAMES = listOf(ObfuscatedStrings.decrypt(""))

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var graphQlValues: GraphQlValues? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> graphQlValues = GraphQlValuesAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Data(graphQlValues = graphQlValues)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name(ObfuscatedStrings.decrypt(""))
            GraphQlValuesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.graphQlValues)
        }
    }

    private object GraphQlValuesAdapter : Adapter<GraphQlValues> {
        private val RESPONSE_NAMES = listOf(ObfuscatedStrings.decrypt(""))

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GraphQlValues {
            var kind: Kind? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> {
                        val rawValue = reader.nextString()!!
                        kind = Kind.values().firstOrNull { it.rawValue == rawValue } ?: Kind.UNKNOWN__
                    }
                    else -> break
                }
            }
            return GraphQlValues(kind = kind!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GraphQlValues) {
            writer.name(ObfuscatedStrings.decrypt(""))
            writer.value(value.kind.rawValue)
        }
    }

    public companion object {
        public val id: String = ObfuscatedStrings.decrypt("")

        public val name: String = ObfuscatedStrings.decrypt("")
    }
}
