package app.graphql.types;

import com.apollographql.apollo3.api.UnionType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UnionTypeThreeMembers1Companion {
    private UnionTypeThreeMembers1Companion() {
    }

    public UnionTypeThreeMembers1Companion(DefaultConstructorMarker marker) {
        this();
    }

    public final UnionType getType() {
        return UnionSchemaType01.type;
    }
}
