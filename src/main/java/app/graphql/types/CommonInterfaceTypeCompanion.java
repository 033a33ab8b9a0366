package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CommonInterfaceTypeCompanion {
    private CommonInterfaceTypeCompanion() {
    }

    public CommonInterfaceTypeCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final InterfaceType interfaceType() {
        return CommonInterfaceType.type;
    }
}
