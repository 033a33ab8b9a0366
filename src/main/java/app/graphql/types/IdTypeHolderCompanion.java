package app.graphql.types;

import com.apollographql.apollo3.api.CustomScalarType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class IdTypeHolderCompanion {
    private IdTypeHolderCompanion() {
    }

    public IdTypeHolderCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final CustomScalarType getType() {
        return IdTypeHolder.type;
    }
}
