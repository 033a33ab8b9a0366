package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NodeInterfaceHolderCompanion {
    private NodeInterfaceHolderCompanion() {
    }

    public NodeInterfaceHolderCompanion(DefaultConstructorMarker marker) {
        this();
    }

    public final InterfaceType getType() {
        return NodeInterfaceHolder.type;
    }
}
