package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PlainObjectTypeNinthCompanion {
    private PlainObjectTypeNinthCompanion() {
    }

    public PlainObjectTypeNinthCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType objectType() {
        return PlainObjectTypeNinth.objectType;
    }
}
