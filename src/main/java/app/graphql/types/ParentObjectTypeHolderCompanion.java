package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ParentObjectTypeHolderCompanion {
    private ParentObjectTypeHolderCompanion() {
    }

    public ParentObjectTypeHolderCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType getType() {
        return ParentObjectTypeHolder.type;
    }
}
