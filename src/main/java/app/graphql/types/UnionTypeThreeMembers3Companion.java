package app.graphql.types;

import com.apollographql.apollo3.api.UnionType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UnionTypeThreeMembers3Companion {
    private UnionTypeThreeMembers3Companion() {
    }

    public UnionTypeThreeMembers3Companion(DefaultConstructorMarker marker) {
        this();
    }

    public final UnionType getType() {
        return UnionSchemaType08.type;
    }
}
