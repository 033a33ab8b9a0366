package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ObjectTypeOneInterface9Companion {
    private ObjectTypeOneInterface9Companion() {
    }

    public ObjectTypeOneInterface9Companion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType getType() {
        return ObjectSchemaType27.type;
    }
}
