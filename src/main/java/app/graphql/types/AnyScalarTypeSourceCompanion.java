package app.graphql.types;

import com.apollographql.apollo3.api.CustomScalarType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AnyScalarTypeSourceCompanion {
    private AnyScalarTypeSourceCompanion() {
    }

    public AnyScalarTypeSourceCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final CustomScalarType getType() {
        return AnyScalarTypeSource.type;
    }
}
