package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PlainObjectTypeTwelfthCompanion {
    private PlainObjectTypeTwelfthCompanion() {
    }

    public PlainObjectTypeTwelfthCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType objectType() {
        return PlainObjectTypeTwelfth.objectType;
    }
}
