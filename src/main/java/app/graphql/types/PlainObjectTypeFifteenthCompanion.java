package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PlainObjectTypeFifteenthCompanion {
    private PlainObjectTypeFifteenthCompanion() {
    }

    public PlainObjectTypeFifteenthCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType objectType() {
        return PlainObjectTypeFifteenth.objectType;
    }
}
