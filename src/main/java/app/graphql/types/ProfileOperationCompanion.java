package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ProfileOperationCompanion {
    private ProfileOperationCompanion() {
    }

    public ProfileOperationCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType getType() {
        return ProfileOperation.type;
    }

    public final ObjectType typeInfo() {
        return ProfileOperation.type;
    }
}
