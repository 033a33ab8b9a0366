package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class InterfaceSchemaType10Companion {
    private InterfaceSchemaType10Companion() {
    }

    public InterfaceSchemaType10Companion(DefaultConstructorMarker marker) {
        this();
    }

    public final InterfaceType getType() {
        return InterfaceSchemaType10.type;
    }
}
