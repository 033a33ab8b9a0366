package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UnionMemberObjectTypeTwelfthCompanion {
    private UnionMemberObjectTypeTwelfthCompanion() {
    }

    public UnionMemberObjectTypeTwelfthCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType objectType() {
        return UnionMemberObjectTypeTwelfth.objectType;
    }
}
