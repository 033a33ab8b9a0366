package app.graphql.types;

import com.apollographql.apollo3.api.UnionType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UnionTypeHolderCompanion {
    private UnionTypeHolderCompanion() {
    }

    public UnionTypeHolderCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final UnionType getType() {
        return UnionTypeHolder.type;
    }
}
