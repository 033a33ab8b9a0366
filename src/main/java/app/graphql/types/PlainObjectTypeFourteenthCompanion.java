package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PlainObjectTypeFourteenthCompanion {
    private PlainObjectTypeFourteenthCompanion() {
    }

    public PlainObjectTypeFourteenthCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType objectType() {
        return PlainObjectTypeFourteenth.objectType;
    }
}
