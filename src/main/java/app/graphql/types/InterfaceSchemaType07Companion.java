package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class InterfaceSchemaType07Companion {
    private InterfaceSchemaType07Companion() {
    }

    public InterfaceSchemaType07Companion(DefaultConstructorMarker marker) {
        this();
    }

    public final InterfaceType getType() {
        return InterfaceSchemaType07.type;
    }
}
