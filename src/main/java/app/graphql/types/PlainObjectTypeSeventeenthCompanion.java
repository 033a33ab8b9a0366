package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PlainObjectTypeSeventeenthCompanion {
    private PlainObjectTypeSeventeenthCompanion() {
    }

    public PlainObjectTypeSeventeenthCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType getType() {
        return PlainObjectTypeSeventeenth.objectType;
    }
}
