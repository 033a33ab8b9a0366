package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TwoInterfaceObjectTypeCompanion {
    private TwoInterfaceObjectTypeCompanion() {
    }

    public TwoInterfaceObjectTypeCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType objectType() {
        return TwoInterfaceObjectType.objectType;
    }
}
