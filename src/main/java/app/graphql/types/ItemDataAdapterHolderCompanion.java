package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ItemDataAdapterHolderCompanion {
    private ItemDataAdapterHolderCompanion() {
    }

    public ItemDataAdapterHolderCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final InterfaceType getType() {
        return ItemDataAdapterHolder.type;
    }
}
