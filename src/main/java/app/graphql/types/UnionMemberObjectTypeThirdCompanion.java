package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UnionMemberObjectTypeThirdCompanion {
    private UnionMemberObjectTypeThirdCompanion() {
    }

    public UnionMemberObjectTypeThirdCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType objectType() {
        return UnionMemberObjectTypeThird.objectType;
    }
}
