package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UnionMemberObjectTypeSecondCompanion {
    private UnionMemberObjectTypeSecondCompanion() {
    }

    public UnionMemberObjectTypeSecondCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType objectType() {
        return UnionMemberObjectTypeSecond.objectType;
    }
}
