package app.graphql.types;

import com.apollographql.apollo3.api.UnionType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UnionTypeTwoMembers1Companion {
    private UnionTypeTwoMembers1Companion() {
    }

    public UnionTypeTwoMembers1Companion(DefaultConstructorMarker marker) {
        this();
    }

    public final UnionType type() {
        return UnionSchemaType04.type;
    }
}
