package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class WrappedValueAdapterCompanion {
    private WrappedValueAdapterCompanion() {
    }

    public WrappedValueAdapterCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType getType() {
        return WrappedValueAdapter.type;
    }
}
