package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SingleInterfaceObjectTypeCompanion {
    private SingleInterfaceObjectTypeCompanion() {
    }

    public SingleInterfaceObjectTypeCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType objectType() {
        return SingleInterfaceObjectType.objectType;
    }
}
