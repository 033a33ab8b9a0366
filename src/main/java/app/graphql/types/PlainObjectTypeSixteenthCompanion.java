package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PlainObjectTypeSixteenthCompanion {
    private PlainObjectTypeSixteenthCompanion() {
    }

    public PlainObjectTypeSixteenthCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType objectType() {
        return PlainObjectTypeSixteenth.objectType;
    }
}
