package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UnionMemberObjectTypeSixthCompanion {
    private UnionMemberObjectTypeSixthCompanion() {
    }

    public UnionMemberObjectTypeSixthCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType objectType() {
        return UnionMemberObjectTypeSixth.objectType;
    }
}
