package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ItemInterfaceTypeCompanion {
    private ItemInterfaceTypeCompanion() {
    }

    public ItemInterfaceTypeCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final InterfaceType interfaceType() {
        return ItemInterfaceType.type;
    }
}
