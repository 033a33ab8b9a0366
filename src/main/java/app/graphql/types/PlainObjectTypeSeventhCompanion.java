package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PlainObjectTypeSeventhCompanion {
    private PlainObjectTypeSeventhCompanion() {
    }

    public PlainObjectTypeSeventhCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType type() {
        return PlainObjectTypeSeventh.objectType;
    }
}
