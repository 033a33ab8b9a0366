package app.graphql.types;

import com.apollographql.apollo3.api.UnionType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UnionTypeTenMembersCompanion {
    private UnionTypeTenMembersCompanion() {
    }

    public UnionTypeTenMembersCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final UnionType getType() {
        return UnionSchemaType09.type;
    }
}
