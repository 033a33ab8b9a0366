package app.graphql.types;

import com.apollographql.apollo3.api.UnionType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UnionTypeTwoMembers3Companion {
    private UnionTypeTwoMembers3Companion() {
    }

    public UnionTypeTwoMembers3Companion(DefaultConstructorMarker marker) {
        this();
    }

    public final UnionType getType() {
        return UnionSchemaType06.type;
    }
}
