package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ObjectTypeOneInterface8Companion {
    private ObjectTypeOneInterface8Companion() {
    }

    public ObjectTypeOneInterface8Companion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType getType() {
        return ObjectSchemaType25.type;
    }
}
