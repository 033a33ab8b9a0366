package app.graphql.types;

import com.apollographql.apollo3.api.UnionType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UnionTypeThreeMembers2Companion {
    private UnionTypeThreeMembers2Companion() {
    }

    public UnionTypeThreeMembers2Companion(DefaultConstructorMarker marker) {
        this();
    }

    public final UnionType getType() {
        return UnionSchemaType07.type;
    }
}
