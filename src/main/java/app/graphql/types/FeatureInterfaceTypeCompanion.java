package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FeatureInterfaceTypeCompanion {
    private FeatureInterfaceTypeCompanion() {
    }

    public FeatureInterfaceTypeCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final InterfaceType interfaceType() {
        return FeatureInterfaceType.type;
    }
}
