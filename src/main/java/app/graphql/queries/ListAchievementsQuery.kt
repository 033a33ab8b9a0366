package app.graphql.queries

import app.graphql.adapters2.ItemListAdapter
import app.graphql.adapters2.StringValueAdapter2
import app.graphql.types.QueryRootType
import app.graphql6.ItemListHolder
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

public class ListAchievementsQuery : Query<ItemListHolder> {
    public override fun id(): String = id

    public override fun name(): String = name

    public override fun document(): String = error(StringValueAdapter2.decryptString(""))

    public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    public override fun adapter(): Adapter<ItemListHolder> = ItemListAdapter.obj()

    public override fun rootField(): CompiledField = CompiledField.Builder(
        name = StringValueAdapter2.decryptString(""),
        type = QueryRootType.type
    ).build()

    public override fun equals(other: Any?): Boolean = other != null && other::class == this::class

    public override fun hashCode(): Int = ListAchievementsQuery::class.hashCode()

    public companion object {
        public val id: String = StringValueAdapter2.decryptString("")

        public val name: String = StringValueAdapter2.decryptString("")
    }
}
