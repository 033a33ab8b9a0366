package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ListOperationCompanion {
    private ListOperationCompanion() {
    }

    public ListOperationCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType getType() {
        return ListOperation.type;
    }

    public final ObjectType typeInfo() {
        return ListOperation.type;
    }
}
