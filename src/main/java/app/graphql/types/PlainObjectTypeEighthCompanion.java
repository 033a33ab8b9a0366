package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PlainObjectTypeEighthCompanion {
    private PlainObjectTypeEighthCompanion() {
    }

    public PlainObjectTypeEighthCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType objectType() {
        return PlainObjectTypeEighth.objectType;
    }
}
