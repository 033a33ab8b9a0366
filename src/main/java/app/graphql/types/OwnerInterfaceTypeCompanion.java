package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class OwnerInterfaceTypeCompanion {
    private OwnerInterfaceTypeCompanion() {
    }

    public OwnerInterfaceTypeCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final InterfaceType interfaceType() {
        return OwnerInterfaceType.type;
    }
}
