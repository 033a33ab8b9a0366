package app.graphql.types;

import com.apollographql.apollo3.api.UnionType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UnionTypeSevenMembersCompanion {
    private UnionTypeSevenMembersCompanion() {
    }

    public UnionTypeSevenMembersCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final UnionType getType() {
        return UnionTypeSevenMembers.unionType;
    }
}
