package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ObjectTypeOneInterface6Companion {
    private ObjectTypeOneInterface6Companion() {
    }

    public ObjectTypeOneInterface6Companion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType getType() {
        return ObjectSchemaType17.type;
    }
}
