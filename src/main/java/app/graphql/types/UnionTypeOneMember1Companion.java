package app.graphql.types;

import com.apollographql.apollo3.api.UnionType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UnionTypeOneMember1Companion {
    private UnionTypeOneMember1Companion() {
    }

    public UnionTypeOneMember1Companion(DefaultConstructorMarker marker) {
        this();
    }

    public final UnionType getType() {
        return UnionSchemaType03.type;
    }
}
