package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PlainObjectTypeFourthCompanion {
    private PlainObjectTypeFourthCompanion() {
    }

    public PlainObjectTypeFourthCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType objectType() {
        return PlainObjectTypeFourth.objectType;
    }
}
