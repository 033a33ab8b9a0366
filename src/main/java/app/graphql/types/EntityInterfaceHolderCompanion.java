package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EntityInterfaceHolderCompanion {
    private EntityInterfaceHolderCompanion() {
    }

    public EntityInterfaceHolderCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final InterfaceType getType() {
        return EntityInterfaceHolder.type;
    }

    public final InterfaceType interfaceType() {
        return EntityInterfaceHolder.type;
    }
}
