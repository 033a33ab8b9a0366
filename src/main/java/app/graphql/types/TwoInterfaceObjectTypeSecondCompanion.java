package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TwoInterfaceObjectTypeSecondCompanion {
    private TwoInterfaceObjectTypeSecondCompanion() {
    }

    public TwoInterfaceObjectTypeSecondCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType objectType() {
        return TwoInterfaceObjectTypeSecond.objectType;
    }
}
