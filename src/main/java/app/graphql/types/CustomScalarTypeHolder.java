package app.graphql.types;

import com.apollographql.apollo3.api.CustomScalarType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CustomScalarTypeHolder {
    private CustomScalarTypeHolder() {
    }

    public CustomScalarTypeHolder(DefaultConstructorMarker marker) {
        this();
    }

    public final CustomScalarType getType() {
        return IntTypeSource.type;
    }
}
