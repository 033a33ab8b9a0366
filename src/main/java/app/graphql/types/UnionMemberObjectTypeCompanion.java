package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UnionMemberObjectTypeCompanion {
    private UnionMemberObjectTypeCompanion() {
    }

    public UnionMemberObjectTypeCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType objectType() {
        return UnionMemberObjectType.objectType;
    }
}
