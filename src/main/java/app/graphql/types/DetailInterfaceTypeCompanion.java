package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DetailInterfaceTypeCompanion {
    private DetailInterfaceTypeCompanion() {
    }

    public DetailInterfaceTypeCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final InterfaceType interfaceType() {
        return DetailInterfaceType.type;
    }
}
