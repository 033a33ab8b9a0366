package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UnionMemberObjectTypeFourthCompanion {
    private UnionMemberObjectTypeFourthCompanion() {
    }

    public UnionMemberObjectTypeFourthCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType objectType() {
        return UnionMemberObjectTypeFourth.objectType;
    }
}
