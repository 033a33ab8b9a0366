package app.graphql.types;

import com.apollographql.apollo3.api.UnionType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UnionTypeSixteenMembersCompanion {
    private UnionTypeSixteenMembersCompanion() {
    }

    public UnionTypeSixteenMembersCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final UnionType type() {
        return UnionSchemaType02.type;
    }
}
