package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ObjectDetailsAdapter {
    private ObjectDetailsAdapter() {
    }

    public ObjectDetailsAdapter(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType objectType() {
        return ThreeInterfaceObjectTypeSecond.objectType;
    }
}
