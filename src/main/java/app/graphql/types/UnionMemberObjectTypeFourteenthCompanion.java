package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UnionMemberObjectTypeFourteenthCompanion {
    private UnionMemberObjectTypeFourteenthCompanion() {
    }

    public UnionMemberObjectTypeFourteenthCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType objectType() {
        return UnionMemberObjectTypeFourteenth.objectType;
    }
}
