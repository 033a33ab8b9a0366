package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PostOwnerReferenceACompanion {
    private PostOwnerReferenceACompanion() {
    }

    public PostOwnerReferenceACompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType getType() {
        return PostOwnerReferenceA.type;
    }
}
