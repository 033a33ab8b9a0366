package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UnionMemberObjectTypeTenthCompanion {
    private UnionMemberObjectTypeTenthCompanion() {
    }

    public UnionMemberObjectTypeTenthCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType objectType() {
        return UnionMemberObjectTypeTenth.objectType;
    }
}
