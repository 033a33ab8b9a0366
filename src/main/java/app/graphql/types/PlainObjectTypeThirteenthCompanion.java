package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PlainObjectTypeThirteenthCompanion {
    private PlainObjectTypeThirteenthCompanion() {
    }

    public PlainObjectTypeThirteenthCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType objectType() {
        return PlainObjectTypeThirteenth.objectType;
    }
}
