package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ItemTypeHolderCompanion {
    private ItemTypeHolderCompanion() {
    }

    public ItemTypeHolderCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType getType() {
        return ItemTypeHolder.type;
    }
}
