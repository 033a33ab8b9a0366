package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UnionMemberObjectTypeEighthCompanion {
    private UnionMemberObjectTypeEighthCompanion() {
    }

    public UnionMemberObjectTypeEighthCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType objectType() {
        return UnionMemberObjectTypeEighth.objectType;
    }
}
