package app.graphql.types;

import com.apollographql.apollo3.api.UnionType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UnionTypeThreeMembersSecondCompanion {
    private UnionTypeThreeMembersSecondCompanion() {
    }

    public UnionTypeThreeMembersSecondCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final UnionType getType() {
        return UnionTypeThreeMembersSecond.unionType;
    }
}
