package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UnionMemberObjectTypeFifthCompanion {
    private UnionMemberObjectTypeFifthCompanion() {
    }

    public UnionMemberObjectTypeFifthCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType objectType() {
        return UnionMemberObjectTypeFifth.objectType;
    }
}
