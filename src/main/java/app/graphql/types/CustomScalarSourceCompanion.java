package app.graphql.types;

import com.apollographql.apollo3.api.CustomScalarType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CustomScalarSourceCompanion {
    private CustomScalarSourceCompanion() {
    }

    public CustomScalarSourceCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final CustomScalarType getType() {
        return CustomScalarSource.type;
    }
}
