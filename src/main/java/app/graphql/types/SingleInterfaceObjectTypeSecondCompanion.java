package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SingleInterfaceObjectTypeSecondCompanion {
    private SingleInterfaceObjectTypeSecondCompanion() {
    }

    public SingleInterfaceObjectTypeSecondCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType getObjectType() {
        return SingleInterfaceObjectTypeSecond.objectType;
    }
}
