package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UnionMemberObjectTypeSeventhCompanion {
    private UnionMemberObjectTypeSeventhCompanion() {
    }

    public UnionMemberObjectTypeSeventhCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType objectType() {
        return UnionMemberObjectTypeSeventh.objectType;
    }
}
