package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ThreeInterfaceObjectTypeCompanion {
    private ThreeInterfaceObjectTypeCompanion() {
    }

    public ThreeInterfaceObjectTypeCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType objectType() {
        return ThreeInterfaceObjectType.objectType;
    }
}
