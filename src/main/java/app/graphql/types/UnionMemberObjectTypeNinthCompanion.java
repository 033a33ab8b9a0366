package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UnionMemberObjectTypeNinthCompanion {
    private UnionMemberObjectTypeNinthCompanion() {
    }

    public UnionMemberObjectTypeNinthCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType objectType() {
        return UnionMemberObjectTypeNinth.objectType;
    }
}
