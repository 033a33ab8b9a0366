package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UnionMemberObjectTypeThirteenthCompanion {
    private UnionMemberObjectTypeThirteenthCompanion() {
    }

    public UnionMemberObjectTypeThirteenthCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType objectType() {
        return UnionMemberObjectTypeThirteenth.objectType;
    }
}
