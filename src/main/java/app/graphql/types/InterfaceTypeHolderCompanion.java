package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class InterfaceTypeHolderCompanion {
    private InterfaceTypeHolderCompanion() {
    }

    public InterfaceTypeHolderCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final InterfaceType getType() {
        return InterfaceTypeHolder.type;
    }
}
