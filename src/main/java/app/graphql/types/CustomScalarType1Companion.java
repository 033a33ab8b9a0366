package app.graphql.types;

import com.apollographql.apollo3.api.CustomScalarType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CustomScalarType1Companion {
    private CustomScalarType1Companion() {
    }

    public CustomScalarType1Companion(DefaultConstructorMarker marker) {
        this();
    }

    public final CustomScalarType getType() {
        return CustomScalarSchemaType01.type;
    }
}
