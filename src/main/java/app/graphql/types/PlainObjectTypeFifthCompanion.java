package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PlainObjectTypeFifthCompanion {
    private PlainObjectTypeFifthCompanion() {
    }

    public PlainObjectTypeFifthCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType objectType() {
        return PlainObjectTypeFifth.objectType;
    }
}
