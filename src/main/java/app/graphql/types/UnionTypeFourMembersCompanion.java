package app.graphql.types;

import com.apollographql.apollo3.api.UnionType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UnionTypeFourMembersCompanion {
    private UnionTypeFourMembersCompanion() {
    }

    public UnionTypeFourMembersCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final UnionType getType() {
        return UnionTypeFourMembers.unionType;
    }
}
