package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LicenseServiceTypeCompanion {
    private LicenseServiceTypeCompanion() {
    }

    public LicenseServiceTypeCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType getType() {
        return LicenseServiceType.type;
    }

    public final ObjectType getObjectType() {
        return LicenseServiceType.type;
    }
}
