package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PlainObjectTypeTenthCompanion {
    private PlainObjectTypeTenthCompanion() {
    }

    public PlainObjectTypeTenthCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType objectType() {
        return PlainObjectTypeTenth.objectType;
    }
}
