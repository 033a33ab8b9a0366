package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UnionMemberObjectTypeEleventhCompanion {
    private UnionMemberObjectTypeEleventhCompanion() {
    }

    public UnionMemberObjectTypeEleventhCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType objectType() {
        return UnionMemberObjectTypeEleventh.objectType;
    }
}
