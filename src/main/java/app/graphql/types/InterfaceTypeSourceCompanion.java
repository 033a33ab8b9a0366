package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class InterfaceTypeSourceCompanion {
    private InterfaceTypeSourceCompanion() {
    }

    public InterfaceTypeSourceCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final InterfaceType getType() {
        return InterfaceTypeSource.type;
    }
}
