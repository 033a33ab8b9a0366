package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AliasedObjectTypeHolderCompanion {
    private AliasedObjectTypeHolderCompanion() {
    }

    public AliasedObjectTypeHolderCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType getType() {
        return AliasedObjectTypeHolder.type;
    }
}
