package app.graphql.types;

import com.apollographql.apollo3.api.CustomScalarType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BooleanScalar {
    private BooleanScalar() {
    }

    public BooleanScalar(DefaultConstructorMarker marker) {
        this();
    }

    public final CustomScalarType getType() {
        return BooleanTypeHolder.type;
    }
}
