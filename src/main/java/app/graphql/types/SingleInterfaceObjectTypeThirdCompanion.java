package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SingleInterfaceObjectTypeThirdCompanion {
    private SingleInterfaceObjectTypeThirdCompanion() {
    }

    public SingleInterfaceObjectTypeThirdCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType objectType() {
        return SingleInterfaceObjectTypeThird.objectType;
    }
}
