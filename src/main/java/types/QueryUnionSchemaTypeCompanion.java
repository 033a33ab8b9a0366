package types;

import com.apollographql.apollo3.api.UnionType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class QueryUnionSchemaTypeCompanion {
    private QueryUnionSchemaTypeCompanion() {
    }

    public QueryUnionSchemaTypeCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final UnionType getType() {
        return QueryUnionSchemaType.type;
    }
}
