package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ServiceTypeCompanion {
    private ServiceTypeCompanion() {
    }

    public ServiceTypeCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType getObjectType() {
        return ServiceType.type;
    }
}
