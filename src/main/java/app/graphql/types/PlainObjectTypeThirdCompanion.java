package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PlainObjectTypeThirdCompanion {
    private PlainObjectTypeThirdCompanion() {
    }

    public PlainObjectTypeThirdCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType getType() {
        return PlainObjectTypeThird.objectType;
    }
}
