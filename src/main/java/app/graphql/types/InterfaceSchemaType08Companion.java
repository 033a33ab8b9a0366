package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class InterfaceSchemaType08Companion {
    private InterfaceSchemaType08Companion() {
    }

    public InterfaceSchemaType08Companion(DefaultConstructorMarker marker) {
        this();
    }

    public final InterfaceType getType() {
        return InterfaceSchemaType08.type;
    }
}
