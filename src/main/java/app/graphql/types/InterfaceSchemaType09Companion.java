package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class InterfaceSchemaType09Companion {
    private InterfaceSchemaType09Companion() {
    }

    public InterfaceSchemaType09Companion(DefaultConstructorMarker marker) {
        this();
    }

    public final InterfaceType getType() {
        return InterfaceSchemaType09.type;
    }
}
