package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ObjectTypeOneInterface7Companion {
    private ObjectTypeOneInterface7Companion() {
    }

    public ObjectTypeOneInterface7Companion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType getType() {
        return ObjectSchemaType21.type;
    }
}
