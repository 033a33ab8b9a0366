package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SharedInterfaceTypeCompanion {
    private SharedInterfaceTypeCompanion() {
    }

    public SharedInterfaceTypeCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final InterfaceType interfaceType() {
        return SharedInterfaceType.type;
    }
}
