package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class InterfaceSchemaType05Companion {
    private InterfaceSchemaType05Companion() {
    }

    public InterfaceSchemaType05Companion(DefaultConstructorMarker marker) {
        this();
    }

    public final InterfaceType getType() {
        return InterfaceSchemaType05.type;
    }
}
