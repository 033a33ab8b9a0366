package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Content {
    private Content() {
    }

    public Content(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType objectType() {
        return InterfacedObjectType.objectType;
    }
}
