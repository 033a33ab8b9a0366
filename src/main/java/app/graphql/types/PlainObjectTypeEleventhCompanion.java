package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PlainObjectTypeEleventhCompanion {
    private PlainObjectTypeEleventhCompanion() {
    }

    public PlainObjectTypeEleventhCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType objectType() {
        return PlainObjectTypeEleventh.objectType;
    }
}
