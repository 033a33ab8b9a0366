package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ObjectTypeOneInterface3Companion {
    private ObjectTypeOneInterface3Companion() {
    }

    public ObjectTypeOneInterface3Companion(DefaultConstructorMarker marker) {
        this();
    }

    public final ObjectType getType() {
        return ObjectSchemaType12.type;
    }
}
