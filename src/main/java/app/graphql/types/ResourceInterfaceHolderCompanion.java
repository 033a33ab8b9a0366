package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ResourceInterfaceHolderCompanion {
    private ResourceInterfaceHolderCompanion() {
    }

    public ResourceInterfaceHolderCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final InterfaceType interfaceType() {
        return ResourceInterfaceHolder.type;
    }
}
