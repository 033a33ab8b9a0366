package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class InterfaceTypeBare2Companion {
    private InterfaceTypeBare2Companion() {
    }

    public InterfaceTypeBare2Companion(DefaultConstructorMarker marker) {
        this();
    }

    public final InterfaceType getType() {
        return InterfaceSchemaType02.type;
    }
}
