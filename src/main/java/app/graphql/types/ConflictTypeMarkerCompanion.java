package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ConflictTypeMarkerCompanion {
    private ConflictTypeMarkerCompanion() {
    }

    public ConflictTypeMarkerCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType getType() {
        return ConflictTypeMarker.type;
    }
}
