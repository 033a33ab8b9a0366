package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SecondItemChildAdapter {
    private SecondItemChildAdapter() {
    }

    public SecondItemChildAdapter(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType objectType() {
        return ThreeInterfaceObjectTypeThird.objectType;
    }
}
