package app.graphql.types;

import com.apollographql.apollo3.api.UnionType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UnionTypeTwoMembers2Companion {
    private UnionTypeTwoMembers2Companion() {
    }

    public UnionTypeTwoMembers2Companion(DefaultConstructorMarker marker) {
        this();
    }

    public final UnionType getType() {
        return UnionSchemaType05.type;
    }
}
